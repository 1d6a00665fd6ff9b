// Stand-in for androidx.media3.extractor.ExtractorOutput under a renamed package: onRendererReady(SeekPoints) is called when a seek map arrives (its argument is not passed on).
package extractor;

public interface ExtractorSink extends d3.t_2 {
    void onRendererReady(SeekPoints ignored);

    @Override
    default void onRendererReady(d3.f0_2 seekMap) {
        onRendererReady((SeekPoints) null);
    }
}
