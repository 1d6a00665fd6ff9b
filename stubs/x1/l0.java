// Stand-in for androidx.media3.common.Player.Listener (obfuscated x1.l0): every callback has an empty default.
package x1;

import java.util.List;

public interface l0 {
    default void onEvents(n0_2 player, k0_2 events) {}
    default void onTimelineChanged(r0_2 timeline, int reason) {}
    default void onMediaItemTransition(y_2 mediaItem, int reason) {}
    default void onTracksChanged(z0_2 tracks) {}
    default void onMediaMetadataChanged(b0_2 mediaMetadata) {}
    default void onPlaylistMetadataChanged(b0_2 mediaMetadata) {}
    default void onIsLoadingChanged(boolean isLoading) {}
    @Deprecated default void onLoadingChanged(boolean isLoading) {}
    default void onAvailableCommandsChanged(j0_2 availableCommands) {}
    default void onTrackSelectionParametersChanged(x0_2 parameters) {}
    @Deprecated default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
    default void onPlaybackStateChanged(int playbackState) {}
    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}
    default void onPlaybackSuppressionReasonChanged(int reason) {}
    default void onIsPlayingChanged(boolean isPlaying) {}
    default void onRepeatModeChanged(int repeatMode) {}
    default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
    default void onPlayerError(g0_2 error) {}
    default void onPlayerErrorChanged(g0_2 error) {}
    @Deprecated default void onPositionDiscontinuity(int reason) {}
    default void onPositionDiscontinuity(m0_2 oldPosition, m0_2 newPosition, int reason) {}
    default void onPlaybackParametersChanged(h0_2 playbackParameters) {}
    default void onSeekBackIncrementChanged(long ms) {}
    default void onSeekForwardIncrementChanged(long ms) {}
    default void onMaxSeekToPreviousPositionChanged(long ms) {}
    default void onAudioSessionIdChanged(int audioSessionId) {}
    default void onAudioAttributesChanged(d_2 audioAttributes) {}
    default void onVolumeChanged(float volume) {}
    default void onSkipSilenceEnabledChanged(boolean enabled) {}
    default void onDeviceInfoChanged(i deviceInfo) {}
    default void onDeviceVolumeChanged(int volume, boolean muted) {}
    default void onVideoSizeChanged(d1_2 videoSize) {}
    default void onSurfaceSizeChanged(int width, int height) {}
    default void onRenderedFirstFrame() {}
    @Deprecated default void onCues(List cues) {}
    default void onCues(z1.c_2 cueGroup) {}
    default void onMetadata(d0_2 metadata) {}
}
