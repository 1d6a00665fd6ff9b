/*
 * Runnable with three behaviours chosen by kind; the three-argument constructor always makes kind
 * 1. Kind 0 waits until the player reports buffered data before seeking in whole-file mode. Kind 1
 * checks that the seek landed within 5 s of the target and otherwise seeks again. Kinds 0 and 1
 * hand back to pollWholeFileSeek or retryWholeFileSeek with an attempt count, forming a
 * poll-and-retry loop that stops once there is no player or whole-file mode is off. Any other kind
 * reports a response code and length to an event collector.
 */
package app.playback;

import app.media.d1_2;

import android.util.Log;

import b3.l0;

import com.selvaro.dravario.glcasting.MainActivity;

import f2.e0_2;

public final class PlayerSeekTask implements Runnable {
    public final int kind;
    /**
     * A MainActivity for kinds 0 and 1 and a d1_2 otherwise; run casts it, so a mismatch throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Attempt count for kinds 0 and 1; for other kinds it carries the response code, and targetMs
     * carries the content length.
     */
    public final int attempt;
    public final long targetMs;

    public PlayerSeekTask(MainActivity activity, long targetMs, int attempt) {
        this.kind = 1;
        this.target = activity;
        this.targetMs = targetMs;
        this.attempt = attempt;
    }

    public PlayerSeekTask(long targetMs, Object target, int attempt, int kind) {
        this.kind = kind;
        this.target = target;
        this.attempt = attempt;
        this.targetMs = targetMs;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                MainActivity a = (MainActivity) this.target;
                int tries = this.attempt;
                long target = this.targetMs;
                e0_2 player = a.player;
                if (player == null) {
                    return;
                }
                if (!a.wholeFileMode) {
                    return;
                }
                long buffered = player.E();
                // Nothing buffered yet: poll again, up to 20 times.
                if (buffered <= 0 && tries <= 20) {
                    // Polling stops once tries passes 20: with tries = 21 and buffered = 0 the
                    // seek goes ahead anyway.
                    a.pollWholeFileSeek(tries + 1, target);
                    return;
                }
                // seekInProgress and the loading indicator are set before o0 runs, and
                // retryWholeFileSeek then starts the position check at attempt 0.
                a.seekInProgress = true;
                a.player.L0(false);
                a.setLoadingVisible(true);
                Log.w("MainActivity", "seekWhenBuffered: buffered=" + buffered + ", seeking to " + target + "ms");
                a.player.o0(5, target);
                a.retryWholeFileSeek(0, target);
                return;
            case 1:
                MainActivity activity2 = (MainActivity) this.target;
                long target2 = this.targetMs;
                int tries2 = this.attempt;
                e0_2 player2 = activity2.player;
                if (player2 == null) {
                    return;
                }
                if (!activity2.wholeFileMode) {
                    return;
                }
                long gapMs = 5000;
                long pos = player2.X();
                // The seek counts as settled within 5000 ms of the target: pos 62000 with target
                // 60000 differs by 2000 and is accepted, while pos 70000 differs by 10000 and
                // seeks again.
                if (Math.abs(pos - target2) <= gapMs) {
                    Log.i("MainActivity", "retryWholeFileSeek: stable at " + pos + "ms (target " + target2 + "ms)");
                    // Once settled, both hold flags are cleared before L0(true) is called.
                    activity2.seekInProgress = false;
                    activity2.bufferingHold = false;
                    activity2.player.L0(true);
                    return;
                }
                activity2.player.L0(false);
                activity2.setLoadingVisible(true);
                // The incremented count goes to the next check, so each retry is logged with its
                // number.
                int tries3 = tries2 + 1;
                Log.w("MainActivity", "retryWholeFileSeek: pos=" + pos + " != target=" + target2 + ", pause+retry #" + tries3);
                activity2.player.o0(5, target2);
                activity2.retryWholeFileSeek(tries3, target2);
                return;
            default:
                d1_2 holder = (d1_2) this.target;
                int responseCode = this.attempt;
                long clen = this.targetMs;
                l0 downloader = (l0) holder.f;
                g2.r_2 collector = ((f2.z_2) downloader).b.F;
                g2.a_2 eventTime = collector.m((u2.b0_2) collector.j.f);
                // Builds an event time from the collector and records event 1018 carrying the
                // response code and content length.
                collector.q(eventTime, 1018, new g2.f_2(eventTime, responseCode, clen));
                return;
        }
    }
}
