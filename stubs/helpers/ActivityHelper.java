// Stand-in for helpers.ActivityHelper, an R8-merged holder (kind + three slots); kind 27 is a kotlinx Symbol marker (coroutine.Coroutines).
package helpers;

public final class ActivityHelper {
    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;

    public ActivityHelper(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
