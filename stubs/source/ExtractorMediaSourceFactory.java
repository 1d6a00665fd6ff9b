// Stand-in for androidx.media3.exoplayer.source.ProgressiveMediaSource.Factory under the name
// source.ExtractorMediaSourceFactory: builds a ProgressiveMediaSource (u2.u0_2) over the app's data source and extractors.
package source;

public class ExtractorMediaSourceFactory implements MediaSourceFactory {
    public final c2.g_2 dataSourceFactory;
    public final d3.u_2 extractorsFactory;
    public final Object drmProvider;

    public ExtractorMediaSourceFactory(c2.g_2 dataSourceFactory, d3.u_2 extractorsFactory, Object drmProvider) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.drmProvider = drmProvider;
    }

    @Override
    public u2.a_2 createMediaSource(x1.y_2 mediaItem) {
        return new u2.u0_2(mediaItem, dataSourceFactory, new m6.d_2(9, extractorsFactory), k2.o.a, new n5.f0_2(), 1048576, null);
    }
}
