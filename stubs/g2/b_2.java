// Stand-in for androidx.media3.exoplayer.analytics.AnalyticsListener (obfuscated g2.b_2); callbacks default to no-op.
// B = onIsPlayingChanged, T = onPlaybackStateChanged, i = onLoadError, t = onLoadStarted, j = onAudioPositionAdvancing-style event.
package g2;

import java.io.IOException;

public interface b_2 {
    default void B(a_2 eventTime, boolean isPlaying) {}

    default void T(a_2 eventTime, int state) {}

    default void i(a_2 eventTime, u2.t_2 loadEventInfo, s2.g_2 mediaLoadData, IOException error) {}

    default void t(u2.t_2 loadEventInfo) {}

    default void j(a_2 eventTime, int flags, long offsetUs) {}

    default void onBandwidthSample(a_2 eventTime, int elapsedMs, long bytes, long bitrate) {}
}
