// Stand-in for androidx.media3.extractor.ExtractorOutput (obfuscated d3.t_2): createOutput = track, stopRenderer = endTracks, onRendererReady = seekMap. Implement one name of each pair.
package d3;

public interface t_2 extends ExtractorOutput {
    default extractor.ResolveRunnable createOutput(int id, int type) {
        return track(id, type);
    }

    default void stopRenderer() {
        endTracks();
    }

    default void onRendererReady(f0_2 seekMap) {
        seekMap(seekMap);
    }

    @Override
    default extractor.ResolveRunnable track(int id, int type) {
        return createOutput(id, type);
    }

    @Override
    default void endTracks() {
        stopRenderer();
    }

    @Override
    default void seekMap(f0_2 seekMap) {
        onRendererReady(seekMap);
    }
}
