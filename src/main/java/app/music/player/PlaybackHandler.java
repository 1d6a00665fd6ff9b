/*
 * Applies timed and one-off messages to a music activity's screen, choosing behaviour by the mode
 * fixed at construction. Message 1 is the progress tick: it moves the seek bar and refreshes the
 * lyric view at the current position. Messages 3, 4, 5 and 7 finish the activity, update the speed
 * text, resync the play state or reload lyrics, and they act the same in both modes. Mode 0 reads
 * the position from the activity's player controller. Any other mode keeps its own counter in the
 * activity's positionMs field and sets the duration on each tick.
 */
package app.music.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import app.dlna.DlnaUtils;

import com.google.android.material.datepicker.h;
import com.brirovio.dlnadmr.music.MusicActivity;

import events.EventLogger;

public final class PlaybackHandler extends Handler {
    // 0 follows the player's position; any other value advances a simulated position
    public final int mode;
    public final MusicActivity activity;

    public PlaybackHandler(MusicActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only 0 is matched here, so every non-zero mode takes the default branch below.
        switch (this.mode) {
            case 0:
                switch (msg.what) {
                    case 1: {
                        // Without a controller the position stays 0, so the seek bar returns to
                        // the start and no position event is sent.
                        int position = 0;
                        if (this.activity.playerController != null) {
                            position = this.activity.playerController.getPosition();
                        }
                        // While the user drags the seek bar, its progress is left alone so the
                        // thumb is not pulled away from the finger.
                        if (!this.activity.playerView.isSeeking) {
                            this.activity.playerView.seekBar.setProgress(position);
                        }
                        // A position of 0 sends no event 257, so a player that has not started
                        // reports nothing.
                        if (position != 0) {
                            EventLogger.notifyState(257, DlnaUtils.formatTimeHms(position));
                        }
                        PlayerView playerView = this.activity.playerView;
                        if (playerView.lyricView.hasLyric()) {
                            View view = playerView.lyricView;
                            h refresh = new h(view, position, 3);
                            // On the main thread the refresh runs at once; on any other thread it
                            // is posted to the view, so the view is only touched from its UI
                            // thread.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                refresh.run();
                            } else {
                                view.post(refresh);
                            }
                        } else {
                            // When no lyric is loaded the tick only logs, and the seek bar update
                            // above still happens.
                            MusicActivity.logger.error("updateLyricView refreshLyrc ?noLrc");
                        }
                        return;
                    }
                    case 3:
                        // The stop callback in PlaybackListener posts this message with a 3 second
                        // delay, so the screen closes after playback ends.
                        this.activity.finish();
                        return;
                    case 4:
                        this.activity.updateSpeedText();
                        return;
                    case 5:
                        this.activity.syncPlayState();
                        return;
                    case 7:
                        this.activity.playerView.loadLyric(this.activity.songName, this.activity.artistName);
                        return;
                    default:
                        return;
                }
            default:
                switch (msg.what) {
                    case 1: {
                        // Each tick adds a fixed 500 ms whatever time has really passed, so four
                        // ticks from 0 give 2000. The value is not clamped to durationMs.
                        this.activity.positionMs += 500;
                        // Duration text and seek bar maximum are reset on every tick, so a
                        // durationMs set later still shows.
                        this.activity.playerView.durationText.setText(DlnaUtils.formatDuration(this.activity.durationMs));
                        this.activity.playerView.seekBar.setMax(this.activity.durationMs);
                        if (!this.activity.playerView.isSeeking) {
                            this.activity.playerView.seekBar.setProgress(this.activity.positionMs);
                        }
                        PlayerView playerView = this.activity.playerView;
                        int lyricPosition = this.activity.positionMs;
                        if (playerView.lyricView.hasLyric()) {
                            View view = playerView.lyricView;
                            h refresh = new h(view, lyricPosition, 3);
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                refresh.run();
                            } else {
                                view.post(refresh);
                            }
                        } else {
                            MusicActivity.logger.error("updateLyricView refreshLyrc ?noLrc");
                        }
                        return;
                    }
                    case 3:
                        this.activity.finish();
                        return;
                    case 4:
                        this.activity.updateSpeedText();
                        return;
                    case 5:
                        this.activity.syncPlayState();
                        return;
                    case 7:
                        this.activity.playerView.loadLyric(this.activity.songName, this.activity.artistName);
                        return;
                    default:
                        return;
                }
        }
    }
}
