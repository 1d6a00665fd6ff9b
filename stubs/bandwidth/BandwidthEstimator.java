// Stand-in for androidx.media3.exoplayer.upstream.DefaultBandwidthMeter under a renamed package: network type, country,
// initial estimates by network type and the running sample counters.
package bandwidth;

import android.content.Context;

public class BandwidthEstimator {
    public final Context context;
    public final Object clock = new Object();
    public final SlidingPercentile percentile = new SlidingPercentile();
    public final boolean resetOnNetworkTypeChange;
    public int networkType;
    public String country;
    public long bitrateEstimate = 1_000_000L;
    public int streamCount;
    public long sampleStartMs;
    public long sampleBytes;
    public long totalBytes;
    public long totalElapsedMs;
    public long lastReportedBitrate;

    public BandwidthEstimator(Context context, boolean resetOnNetworkTypeChange) {
        this.context = context;
        this.resetOnNetworkTypeChange = resetOnNetworkTypeChange;
    }

    /**
     * Fixed per network type; media3 also keys estimates by country.
     */
    public long initialBitrateFor(int networkType) {
        switch (networkType) {
            case 2: return 6_100_000L;
            case 3: return 900_000L;
            case 4: return 1_000_000L;
            case 5: return 2_000_000L;
            case 9: case 10: return 3_200_000L;
            default: return 1_000_000L;
        }
    }

    public void notifyBandwidthSample(int elapsedMs, long bytes, long bitrate) {
        // Only records the bitrate; media3 would also notify listeners.
        if (elapsedMs == 0 && bytes == 0 && bitrate == lastReportedBitrate) return;
        lastReportedBitrate = bitrate;
    }
}
