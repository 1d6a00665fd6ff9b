// Stand-in for an R8-merged holder: Glide EngineJobFactory / Dagger component fields (b..t) and GMS ClientSettings.
package androidx.appcompat.widget;

public class e3_2 {
    public Object b, e, f, j, m, n, t;
}
