// Stand-in for androidx.media3.extractor.SeekPoint.
package d3;

public class SeekPoint extends g0_2 {
    public SeekPoint(long timeUs, long position) {
        super(timeUs, position);
    }
}
