// Stand-in for androidx.media3.extractor.TrackOutput: b = sampleData(length, data).
package d3;

public interface TrackOutput extends extractor.TrackOutput {
    default void b(int length, a2.h0_2 data) {
        sampleData(length, data);
    }
}
