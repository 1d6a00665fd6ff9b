// Stand-in for androidx.core.view.ViewCompat's static view map (renamed copy viewcompat.ServiceRunnable).
package viewcompat;

import java.util.WeakHashMap;

public final class ServiceRunnable {
    public static final WeakHashMap views = HandlerHolder.viewMap;
}
