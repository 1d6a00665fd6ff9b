// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl under the name player.PlayerEngine: same player as f2.e0_2, with
// the playback-info bookkeeping the merged classes update.
package player;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public class PlayerEngine extends engine.PlayerImpl {
    public common.FrameSize frameSize = (common.FrameSize) w0;
    public final ListenerSet listeners = new ListenerSet(playerListeners);
    public final analytics.EventCollector analytics = (analytics.EventCollector) z;
    public final DecoderStats videoStats = new DecoderStats();
    public final List<SourceEntry> sourceEntries = new ArrayList<>();
    public final common.MediaTimeline.Period period = new common.MediaTimeline.Period();
    public PlaybackSnapshot playbackInfo = new PlaybackSnapshot(common.MediaTimeline.EMPTY, new source.PeriodId(null), 0, 0, 1);
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;

    public PlayerEngine(Object mediaSourceFactory) {
        super(mediaSourceFactory);
    }

    public void attachSurface(Surface surface) {
        O0(surface);
    }

    public void replaceSurface(Surface surface) {
        O0(surface);
    }

    public int currentWindowIndex() {
        return maskingWindowIndex != -1 ? maskingWindowIndex : index;
    }

    public void updatePlaybackInfo(PlaybackSnapshot info, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityPositionUs, int oldWindowIndex, boolean repeatCurrentMediaItem) {
        // Only discontinuity and playback-state changes reach listeners, and they are called
        // directly. The other arguments go unused, unlike ExoPlayerImpl, which also reports
        // timeline and media-item changes through its ListenerSet.
        PlaybackSnapshot old = playbackInfo;
        playbackInfo = info;
        if (positionDiscontinuity) {
            for (x1.l0 l : playerListeners) l.onPositionDiscontinuity(discontinuityReason);
        }
        if (old.playbackState != info.playbackState) {
            for (x1.l0 l : playerListeners) l.onPlaybackStateChanged(info.playbackState);
        }
    }
}
