// Stand-in for androidx.media3.exoplayer.drm.DrmSession (obfuscated k2.h): e = replaceSession (acquire new, release old),
// g = crypto config (none without real DRM), getError = session error.
package k2;

public class h {
    public int references;
    public Exception error;

    public static void e(h previous, h next) {
        if (previous == next) return;
        if (next != null) next.references++;
        if (previous != null) previous.references--;
    }

    public <T> T g() {
        return null;
    }

    public Exception getError() {
        return error;
    }
}
