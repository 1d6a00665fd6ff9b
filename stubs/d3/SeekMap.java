// Stand-in for androidx.media3.extractor.SeekMap.
package d3;

public interface SeekMap extends f0_2 {
    @Override
    SeekPoints getSeekPoints(long timeUs);
}
