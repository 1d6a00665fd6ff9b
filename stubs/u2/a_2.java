// Stand-in for androidx.media3.exoplayer.source.BaseMediaSource (obfuscated u2.a_2). load() runs on the player's
// loader thread: it opens the source, reports prepared(durationUs), then keeps reading until the end or cancel,
// passing on the PCM samples that it reads.
package u2;

public abstract class a_2 {
    public interface Sink {
        void prepared(long durationUs);

        boolean cancelled();

        default void tracks(java.util.List groups) {}

        default void videoSize(int width, int height) {}

        /** One PCM sample (audio/raw) that the extractor read, with its presentation time. */
        default void pcm(androidx.media3.common.Format format, long timeUs, byte[] data) {}
    }

    public abstract void load(Sink sink) throws Exception;

    public void close() {
    }
}
