// Stand-in for Glide's GlideExecutor under a renamed name: runs tasks on the wrapped executor.
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class TaskExecutor implements Executor {
    public final ExecutorService delegate;

    public TaskExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
