// Stand-in for androidx.lifecycle.LifecycleRegistry (obfuscated androidx.lifecycle.w_2; e = handleLifecycleEvent).
package androidx.lifecycle;

public class w_2 {
    public n_2 last;

    public void e(n_2 event) {
        last = event;
    }
}
