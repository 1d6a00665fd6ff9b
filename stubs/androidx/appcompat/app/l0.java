// Stand-in for com.bumptech.glide.request.transition.DrawableCrossFadeFactory (placed here by R8); f: holder slot.
package androidx.appcompat.app;

public class l0 {
    public final boolean a;
    public Object f;

    public l0(boolean crossFade) {
        a = crossFade;
    }
}
