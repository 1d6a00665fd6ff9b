// Stand-in for a media3 class under the name bandwidth.BandwidthEstimator (library internals reached only from merged classes; type only so far, members still to add).
package bandwidth;

public class BandwidthEstimator {
}
