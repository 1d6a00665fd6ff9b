// Stand-in for androidx.media3.extractor.SeekMap under a renamed package.
package extractor;

public interface SeekMap extends d3.f0_2 {
    @Override
    SeekPoints getSeekPoints(long timeUs);
}
