/*
 * Applies a player state change on the UI thread and ignores it once the activity holds a
 * different player. State 3 marks playback ready, refreshes the duration, and then either runs a
 * pending whole-file seek or hides loading. State 2 shows loading, and state 4 marks playback
 * ended.
 */
package a2;

import app.playback.PlayerEventListener;

import com.selvaro.dravario.glcasting.MainActivity;

import f2.e0_2;

/** Kind 3: applies a player state change to the casting screen on the UI thread. */
public final class r_2 implements Runnable {
    public final PlayerEventListener listener;
    public final int state;
    public final e0_2 player;
    public final int kind;

    public r_2(PlayerEventListener listener, int state, e0_2 player, int kind) {
        this.listener = listener;
        this.state = state;
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity a = listener.activity;
        // A late event from a replaced player must not overwrite the current player's state.
        if (a.player != player) return;
        a.playbackState = state;
        if (state == 3) {
            a.playbackReady = true;
            a.playbackEnded = false;
            long d = player.z0();
            if (d > 0) {
                a.durationMs = d;
                a.durationSec = d / 1000;
            }
            if (a.wholeFileMode && a.pendingSeekMs >= 0) {
                long seekMs = a.pendingSeekMs;
                // The pending seek is reset to -1 before seeking, so it runs only once.
                a.pendingSeekMs = -1;
                a.pollWholeFileSeek(0, seekMs);
            } else if (!a.bufferingHold) {
                a.showLoading(false);
            }
        } else if (state == 2) {
            a.showLoading(true);
        } else if (state == 4) {
            a.playbackEnded = true;
            a.showLoading(false);
        }
    }
}
