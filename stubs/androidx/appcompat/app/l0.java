// Stand-in for com.bumptech.glide.request.transition.DrawableCrossFadeFactory (placed here by R8); f: holder slot,
// e: flag slot (a bottom sheet's insets listener: f = behavior, e = gesture insets used).
package androidx.appcompat.app;

public class l0 {
    public final boolean a;
    public Object f;
    public boolean e;

    public l0(boolean crossFade) {
        a = crossFade;
    }
}
