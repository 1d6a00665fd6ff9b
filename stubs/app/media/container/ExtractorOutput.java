// Stand-in for androidx.media3.extractor.ExtractorOutput under a renamed package; d3.t_2 is the most specific name.
package app.media.container;

public interface ExtractorOutput {
    extractor.ResolveRunnable track(int id, int type);

    void endTracks();

    void seekMap(d3.f0_2 seekMap);
}
