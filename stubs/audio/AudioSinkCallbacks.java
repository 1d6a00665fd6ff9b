// Stand-in for androidx.media3.exoplayer.audio.AudioSink.Listener under a renamed name; every callback is optional.
package audio;

public interface AudioSinkCallbacks {
    default void flushAudio() {}
    default void onPlaybackStarted(long positionUs) {}
    default void setReady() {}
    default void onSeekCompleted() {}
    default void onDecoderInitialized(AudioTrackConfig config) {}
    default void onAudioSessionIdChanged(int audioSessionId) {}
    default void onSkipSilenceEnabledChanged(boolean enabled) {}
    default void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {}
    default void flushRenderer() {}
    default void onAudioSinkError(Exception e) {}
    default void setAudioEnded() {}
    default void onVideoInputFormatChanged(AudioTrackConfig config) {}
}
