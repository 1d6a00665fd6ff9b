// Stand-in for androidx.media3.exoplayer.analytics.AnalyticsListener under a renamed name; callbacks default to no-op.
package analytics;

/**
 * Only nine of media3 AnalyticsListener's many callbacks are kept here; as in media3, each one
 * defaults to a no-op.
 */
public interface AnalyticsEventListener {
    default void onEvents(player.Playback player, playback.EventBatch events) {}
    default void onPlaybackSettingsChanged(EventContext eventTime, player.PlaybackSettings settings) {}
    default void onRenderedFirstFrame(EventContext eventTime, Object output) {}
    default void onMediaInfoChanged(EventContext eventTime, player.MediaInfo mediaInfo) {}
    default void onTrackInfoChanged(EventContext eventTime, player.TrackInfo tracks) {}
    default void onPlayerError(EventContext eventTime, player.PlayerError error) {}
    default void onDecoderEnabled(EventContext eventTime, playback.DecoderStats counters) {}
    default void onSinkError(EventContext eventTime, Exception error) {}
    default void onVideoSizeChanged(EventContext eventTime, player.VideoDimensions videoSize) {}
}
