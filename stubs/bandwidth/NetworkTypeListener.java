// Stand-in for the media3 DefaultBandwidthMeter network-type listener under a renamed name: meter = its bandwidth meter.
package bandwidth;

public class NetworkTypeListener {
    public final BandwidthEstimator meter;

    public NetworkTypeListener(BandwidthEstimator meter) {
        this.meter = meter;
    }
}
