// Stand-in for a renamed AndroidX thread check: fails off the main thread.
package app.perf.util;

import android.os.Looper;

public final class ThreadChecks {
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Not on the main thread");
    }
}
