/*
 * Adapts an Android Handler to Executor by posting each task to the handler's queue. Mode 0 posts
 * and ignores the result of post. Every other mode rejects a null task and throws
 * RejectedExecutionException when the handler refuses the post.
 */
package app.service;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {

    public final int mode;

    public final Handler handler;

    public HandlerExecutor(Handler handler, int i) {
        this.mode = i;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0: {
                handler.post(runnable);
                return;
            }
            case 1: {
                // Forces a NullPointerException for a null task before anything is posted.
                runnable.getClass();
                Runnable runnable2 = runnable;
                Handler handler2 = this.handler;
                // Handler.post returns false when its looper is quitting, so the task would never
                // run; throwing tells the caller instead of losing it silently.
                if (!handler2.post(runnable2)) {
                    throw new RejectedExecutionException(handler2 + " is shutting down");
                }
                return;
            }
            // Behaves exactly like mode 1.
            default: {
                runnable.getClass();
                Runnable runnable3 = runnable;
                Handler handler3 = this.handler;
                if (!handler3.post(runnable3)) {
                    throw new RejectedExecutionException(handler3 + " is shutting down");
                }
                return;
            }
        }
    }
}
