// Stand-in for play-services-cast CastUtils (copy in cast2): areEqual = app.cast.util.Equality.equal.
package cast2;

public final class CastUtils {
    public static boolean areEqual(Object a, Object b) {
        return app.cast.util.Equality.equal(a, b);
    }
}
