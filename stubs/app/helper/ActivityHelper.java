// Stand-in for an R8-merged datatransport factory (app.helper.ActivityHelper): kind with three slots.
package app.helper;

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
