// Stand-in for androidx.media3.extractor.TrackOutput under a renamed package: sampleData takes (length, data).
package extractor;

public interface TrackOutput {
    void format(androidx.media3.common.Format format);

    void sampleData(int length, a2.h0_2 data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
