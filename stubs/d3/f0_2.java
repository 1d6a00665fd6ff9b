// Stand-in for androidx.media3.extractor.SeekMap (obfuscated d3.f0_2).
package d3;

public interface f0_2 {
    boolean isSeekable();

    long getDurationUs();

    e0_2 getSeekPoints(long timeUs);

    default boolean isEstimated() {
        return false;
    }
}
