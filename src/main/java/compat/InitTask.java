/*
 * Runs one of several start-up jobs, chosen by the integer id: 0 loads the emoji manager inside a
 * trace section, 1 does nothing, 2 calls CronetLibraryLoader.a, 3 registers an application-status
 * listener, and any other id adds or removes an idle handler.
 */
package compat;

import android.os.Looper;
import android.os.Trace;

import internal.J.N;

import base.IdleCallback;
import base.ListenerList;

import callbacks.StateListener;

import org.chromium.base.ApplicationStatus;
import org.chromium.net.impl.CronetLibraryLoader;

public final class InitTask implements Runnable {

    /**
     * Shared instance with id 1, so running it has no effect.
     */
    public static final InitTask IDLE_TASK =
            new InitTask(1);
    public final int taskId;

    private void noop() {
    }

    public InitTask(int i) {
        taskId = i;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // The load is skipped when no EmojiManager instance exists yet.
                    if (EmojiManager.instance != null) {
                        EmojiManager.getInstance().load();
                    }
                } catch (Throwable th) {
                    // endSection runs on both the normal and the exception path, so the section is
                    // closed before the throwable is rethrown.
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
                break;

            case 1:
                break;

            case 2:
                CronetLibraryLoader.a();
                break;

            case 3:

                // The null check means repeated runs register only one listener.
                if (ApplicationStatus.b == null) {
                    StateListener listener = ApplicationStatus.b = new StateListener(16);
                    if (ApplicationStatus.c == null) {
                        ApplicationStatus.c = new ListenerList();
                    }
                    ApplicationStatus.c.add(listener);
                }
                break;

            default:

                // Register or remove the idle handler depending on the native flag.
                boolean nooptaskEnabled = N.MnfJQqTB();
                IdleCallback idleHandler = IdleCallback.current;
                // The handler is added only when none exists and removed only when one does, so
                // repeated runs with the same flag change nothing. Looper.myQueue needs a Looper
                // on the running thread.
                if (idleHandler == null && nooptaskEnabled) {
                    IdleCallback.current = new IdleCallback();
                    Looper.myQueue().addIdleHandler(IdleCallback.current);
                } else if (idleHandler != null && !nooptaskEnabled) {
                    Looper.myQueue().removeIdleHandler(IdleCallback.current);
                    IdleCallback.current = null;
                }
        }
    }
}
