// Stand-in for androidx.media3.extractor.TrackOutput: b = sampleData(length, data), g = sampleMetadata.
package d3;

public interface TrackOutput extends extractor.TrackOutput {
    default void b(int length, a2.h0_2 data) {
        sampleData(length, data);
    }

    default void g(long timeUs, int flags, int size, int offset, Object cryptoData) {
        sampleMetadata(timeUs, flags, size, offset, cryptoData);
    }
}
