// Stand-in for a media3 class under the name bandwidth.SlidingPercentile (library internals reached only from merged classes; type only so far, members still to add).
package bandwidth;

public class SlidingPercentile {
}
