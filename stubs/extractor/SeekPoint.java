// Stand-in for androidx.media3.extractor.SeekPoint under a renamed package.
package extractor;

public class SeekPoint extends d3.g0_2 {
    public SeekPoint(long timeUs, long position) {
        super(timeUs, position);
    }
}
