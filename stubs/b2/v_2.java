// Stand-in for androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter (obfuscated b2.v_2): e = timeUsToTargetTime.
package b2;

public interface v_2 {
    long e(long timeUs);
}
