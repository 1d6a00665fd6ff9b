// Stand-in for androidx.media3.exoplayer.dash.DashMediaSource: Factory(dataSourceFactory), c = DRM provider, d = createMediaSource.
package androidx.media3.exoplayer.dash;

public class DashMediaSource extends u2.ManifestSource {
    public DashMediaSource(x1.y_2 item, c2.g_2 factory) {
        super(item, factory);
    }

    public static class Factory {
        public final c2.g_2 a;
        public Object c;

        public Factory(c2.g_2 dataSourceFactory) {
            this.a = dataSourceFactory;
        }

        /**
         * Ignores c; the library applies its DRM provider.
         */
        public u2.a_2 d(x1.y_2 item) {
            return new DashMediaSource(item, a);
        }
    }
}
