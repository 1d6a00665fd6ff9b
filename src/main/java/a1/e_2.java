/*
 * Polls the activity's player every 500 ms. It copies X() and z0() into the position and duration
 * fields, stamps the update time, and reposts itself until the activity finishes.
 */
package a1;

import android.os.Handler;
import android.os.SystemClock;

import com.selvaro.dravario.glcasting.MainActivity;

import f2.e0_2;

/** Kind 21: samples the casting player's position and duration every 500 ms for get_playback_info. */
public final class e_2 implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public e_2(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity a = activity;
        e0_2 player = a.player;
        if (player != null) {
            // Negative readings are floored at 0. For example, 2750 gives positionSec 2.
            a.positionMs = Math.max(0L, player.X());
            a.positionSec = a.positionMs / 1000;
            long d = player.z0();
            // A z0() of zero or less keeps the previously stored duration.
            if (d > 0) {
                a.durationMs = d;
                a.durationSec = d / 1000;
            }
            a.lastPositionUpdateMs = SystemClock.elapsedRealtime();
        }
        Handler h = a.handler;
        // Reposting this same object keeps a single loop running; the loop stops once the handler
        // is null or the activity is finishing.
        if (h != null && !a.isFinishing()) h.postDelayed(this, 500L);
    }
}
