// Stand-in for a renamed AndroidX startup-metrics holder: whether the first frame was drawn.
package app.perf;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StartupState {
    static final StartupState INSTANCE = new StartupState();
    public final AtomicBoolean firstDrawDone = new AtomicBoolean();

    public static StartupState getInstance() {
        return INSTANCE;
    }
}
