// Stand-in for androidx.media3.extractor.SeekMap.SeekPoints under a renamed package.
package extractor;

public class SeekPoints extends d3.e0_2 {
    public SeekPoints(SeekPoint first, SeekPoint second) {
        super(first, second);
    }
}
