// Stand-in for androidx.media3.exoplayer.source.ProgressiveMediaSource (obfuscated u2.u0_2): opens the item's URI
// through the given DataSource.Factory and the extractors of the m6.d_2 factory.
package u2;

public class u0_2 extends a_2 {
    public final x1.y_2 a;
    public final c2.g_2 b;
    public final m6.d_2 c;
    public final k2.o d;
    public final n5.f0_2 e;
    private volatile c2.h source;

    /**
     * intervalBytes is dropped, and load never consults drm or loadErrorPolicy, which media3's
     * progressive source hands to its loading.
     */
    public u0_2(x1.y_2 item, c2.g_2 dataSourceFactory, m6.d_2 extractorFactory, k2.o drm, n5.f0_2 loadErrorPolicy, int intervalBytes, Object unused) {
        this.a = item;
        this.b = dataSourceFactory;
        this.c = extractorFactory;
        this.d = drm;
        this.e = loadErrorPolicy;
    }

    @Override
    public void load(Sink sink) throws Exception {
        if (b == null) throw new java.io.IOException("No data source factory for " + a.b.a);
        source = b.i();
        new ProgressiveLoader(sink).run(source, a.b.a, c == null ? null : c.createExtractors());
    }

    @Override
    public void close() {
        c2.h s = source;
        source = null;
        if (s != null) {
            try {
                s.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }
}
