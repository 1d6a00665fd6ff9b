// Stand-in for androidx.appcompat.app.AppLocalesStorageHelper.SerialExecutor (obfuscated s_2): runs tasks one after another on the given executor; a = scheduleNext.
package androidx.appcompat.app;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class s_2 implements Executor {
    public final Object lock = new Object();
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    public Runnable active;

    public s_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable r) {
        synchronized (lock) {
            tasks.add(() -> {
                try {
                    r.run();
                } finally {
                    a();
                }
            });
            if (active == null) a();
        }
    }

    public void a() {
        synchronized (lock) {
            active = tasks.poll();
            if (active != null) executor.execute(active);
        }
    }
}
