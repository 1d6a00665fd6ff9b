// Stand-in for androidx.media3.extractor.SeekMap.SeekPoints.
package d3;

public class SeekPoints extends e0_2 {
    public SeekPoints(SeekPoint first, SeekPoint second) {
        super(first, second);
    }
}
