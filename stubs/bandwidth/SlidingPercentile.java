// Stand-in for androidx.media3.exoplayer.upstream.SlidingPercentile under a renamed package.
package bandwidth;

import java.util.ArrayList;

public class SlidingPercentile {
    public final ArrayList<float[]> samples = new ArrayList<>();
    public int sortOrder = -1;
    public int nextIndex;
    public int totalWeight;
}
