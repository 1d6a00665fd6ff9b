// Stand-in for androidx.core ActivityRecreator's reflective lookups under a renamed name: ActivityThread's
// performStopActivity with and without a reason (null where the platform has none).
package app.compat;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class Recreator {
    public static final Method performStopWithReason = find(IBinder.class, boolean.class, String.class);
    public static final Method performStop = find(IBinder.class, boolean.class);

    static Method find(Class<?>... params) {
        try {
            Method m = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", params);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }
}
