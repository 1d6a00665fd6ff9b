// Stand-in for Guava's MoreExecutors.directExecutor() under a renamed name: runs each task on the calling thread.
package app.dispatch;

import java.util.concurrent.Executor;

public enum ListenerExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
