// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (obfuscated androidx.lifecycle.f0_2): e = resumed count,
// b = started count, f = pause sent, j = stop sent, n = registry.
package androidx.lifecycle;

public class f0_2 {
    public int e;
    public int b;
    public boolean f = true;
    public boolean j = true;
    public final w_2 n = new w_2();
}
