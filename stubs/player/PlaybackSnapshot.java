// Stand-in for androidx.media3.exoplayer.PlaybackInfo under a renamed package: timeline, period, requested and current position.
package player;

/**
 * Keeps only five of PlaybackInfo's fields; loading, error and buffering state are absent.
 */
public class PlaybackSnapshot {
    public final common.MediaTimeline timeline;
    public final source.PeriodId periodId;
    public final long requestedPositionUs;
    public final long positionUs;
    public final int playbackState;

    public PlaybackSnapshot(common.MediaTimeline timeline, source.PeriodId periodId, long requestedPositionUs, long positionUs, int playbackState) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedPositionUs = requestedPositionUs;
        this.positionUs = positionUs;
        this.playbackState = playbackState;
    }
}
