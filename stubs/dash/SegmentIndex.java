// Stand-in for androidx.media3.exoplayer.dash.DashSegmentIndex under a renamed package: getPosition = first segment number,
// getTimeOffset = segment start time, getStartOffset = segment number at a time, getLatency = segment duration... as named by the callers.
package dash;

public interface SegmentIndex {
    long getPosition();

    long getTimeOffset(long segmentNum);

    long getStartOffset(long timeUs, long periodDurationUs);

    long getLatency(long segmentCountOrPeriodDurationUs);

    long adjustTimestamp(long segmentNum, long periodDurationUs);

    long getLatencyUs(long periodDurationUs, long nowUnixTimeUs);

    long getMaxDuration(long periodDurationUs, long nowUnixTimeUs);

    manifest.SegmentUri getStreamPlayer(long segmentNum);

    long getAudioPosition(long periodDurationUs, long nowUnixTimeUs);

    boolean isReady();
}
