// Stand-in for com.google.android.gms.common.internal.Objects (copy named app.util.ObjectUtils): equal = null-safe equals.
package app.util;

public final class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
