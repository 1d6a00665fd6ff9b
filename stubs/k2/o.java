// Stand-in for androidx.media3.exoplayer.drm.DrmSessionManager (obfuscated k2.o): a = DRM_UNSUPPORTED.
package k2;

public class o {
    public static final o a = new o();
}
