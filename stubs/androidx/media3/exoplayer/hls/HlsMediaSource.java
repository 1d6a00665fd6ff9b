// Stand-in for androidx.media3.exoplayer.hls.HlsMediaSource: Factory(dataSourceFactory), i = DRM provider,
// j = load error policy, k = allowChunklessPreparation, d = createMediaSource.
package androidx.media3.exoplayer.hls;

public class HlsMediaSource extends u2.ManifestSource {
    public HlsMediaSource(x1.y_2 item, c2.g_2 factory) {
        super(item, factory);
    }

    public static class Factory {
        public final c2.g_2 a;
        public Object i;
        public Object j;
        public boolean k = true;

        public Factory(c2.g_2 dataSourceFactory) {
            this.a = dataSourceFactory;
        }

        public u2.a_2 d(x1.y_2 item) {
            return new HlsMediaSource(item, a);
        }
    }
}
