// Stand-in for play-services-cast CastUtils.isSameObject (copy named app.cast.util.Equality): null-safe equals.
package app.cast.util;

public final class Equality {
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
