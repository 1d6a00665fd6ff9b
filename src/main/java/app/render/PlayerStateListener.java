package app.render;

import android.app.Activity;

import airplay.SessionTracker;

import events.EventLogger;

import mirroring.PlayerHolder;

import player.ExoPlayerImpl;

import x1.d1_2;
import x1.l0;

/**
 * Player listener of a video screen. Kind 0 (DLNA video): reports the transport state to the
 * renderer. Kind 1 (mirroring, target = the slot's PlayerHolder): marks the slot's session as the
 * current one once it plays, and re-lays out the split screen when a video size is known.
 */
public final class PlayerStateListener implements l0 {
    public final Activity activity;
    public final Object target;
    public final int kind;

    public PlayerStateListener(Activity activity, Object target, int kind) {
        this.activity = activity;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (kind == 0) {
            if (isPlaying || ((f2.e0_2) target).g() == 3) EventLogger.notifyState(258, isPlaying ? "PLAYING" : "PAUSED_PLAYBACK");
        } else if (isPlaying) {
            SessionTracker.getInstance().currentSessionId = ((PlayerHolder) target).pendingSeek;
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // idle (stopped or failed) and ended both leave the renderer stopped
        if (kind == 0 && (playbackState == 1 || playbackState == 4)) EventLogger.notifyState(258, "STOPPED");
    }

    @Override
    public void onVideoSizeChanged(d1_2 videoSize) {
        if (kind != 1 || videoSize.a <= 0 || videoSize.b <= 0) return;
        com.selvaro.dravario.mirroring.MainActivity screen = (com.selvaro.dravario.mirroring.MainActivity) activity;
        PlayerHolder left = screen.playerPairs.getHolder("left");
        PlayerHolder right = screen.playerPairs.getHolder("right");
        if (left == null || right == null) return;
        if (left.hasPendingSeek() && right.hasPendingSeek()) {
            ExoPlayerImpl l = (ExoPlayerImpl) left.player, r = (ExoPlayerImpl) right.player;
            if (l.videoSize.width > 0 && r.videoSize.width > 0) {
                screen.applySplitRatios(l.videoSize.width, l.videoSize.height, r.videoSize.width, r.videoSize.height);
            }
        } else {
            screen.hideSplitPlayer(videoSize.a, videoSize.b, left.hasPendingSeek());
        }
    }
}
