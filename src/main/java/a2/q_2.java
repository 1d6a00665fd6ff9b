/*
 * Handler callback for the casting screen that dispatches on msg.what. Code 1 rebuilds the player
 * from startPositionMs when a media URI is set; 2 seeks to a seconds value; 3 plays or pauses; 4
 * finishes the activity. Any other code returns false.
 */
package a2;

import android.os.Handler;
import android.os.Message;

import com.selvaro.dravario.glcasting.MainActivity;

import f2.e0_2;

/** Kind 2: the casting screen's messages: 1 start player, 2 seek (Float s), 3 rate (Float), 4 finish. */
public final class q_2 implements Handler.Callback {
    public final int kind;
    public final MainActivity activity;

    public q_2(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        MainActivity a = activity;
        e0_2 player = a.player;
        switch (msg.what) {
            case 1:
                if (a.mediaUri == null) return true;
                a.releasePlayer();
                a.initializePlayer(a.startPositionMs, a.mediaUri.toString());
                return true;
            case 2: {
                // Seconds become milliseconds, truncated: 12.3456f gives 12345. The targets and
                // timestamp are recorded before the null check, so they are kept even with no
                // player.
                long ms = (long) (((Float) msg.obj) * 1000);
                a.scrubTargetMs = ms;
                a.lastSeekTargetMs = ms;
                a.lastSeekTimeMs = android.os.SystemClock.elapsedRealtime();
                if (player == null) return true;
                // Whole-file mode seeks through pollWholeFileSeek instead of the player's o0.
                if (a.wholeFileMode) a.pollWholeFileSeek(0, ms);
                else player.o0(5, ms);
                return true;
            }
            case 3: {
                // Only a value above 0 means play; zero or a negative value pauses.
                boolean play = ((Float) msg.obj) > 0f;
                a.paused = !play;
                if (player != null) player.L0(play);
                return true;
            }
            case 4:
                a.finish();
                return true;
            default:
                return false;
        }
    }
}
