/*
 * Groups one player with its view, surface view and video size state, plus a pending seek position
 * where -1 means no seek is pending.
 */
package mirroring;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.media.exoplayer.ExoPlayerImpl;
import app.media.player.VideoSize;

public final class PlayerHolder {

    public ExoPlayer player;

    public PlayerView playerView;

    public VideoSize sessionState;

    public long pendingSeek;

    public VideoSurfaceView surfaceView;

    public boolean hasPendingSeek() {
        return -1L != pendingSeek;
    }

    /**
     * After release the player is null and the view is detached, so a second call only resets
     * pendingSeek again.
     */
    public void release() {
        if (null != player) {
            ((ExoPlayerImpl) player).stopPlayback();
            ((ExoPlayerImpl) player).releasePlayer();
            player = null;
        }
        if (null != playerView) {
            playerView.setPlayer(null);
        }
        pendingSeek = -1L;
    }
}
