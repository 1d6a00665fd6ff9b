/*
 * Runnable that, when run, asks the activity to hide its split player at the stored start
 * coordinates, passing whether the "left" player holder has a pending seek.
 */
package mirroring;

import com.selvaro.dravario.mirroring.MainActivity;

public final class ActivityCallbackRunnable implements Runnable {

    public final MainActivity activity;

    public final int mode;

    public final int startX;

    public final int startY;

    public ActivityCallbackRunnable(MainActivity activity, int startX, int startY, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void run() {
        // Both branches make the same call, so every mode value, 0 or any other, gives the same
        // result.
        switch (this.mode) {
            case 0->{
                var mainActivity = this.activity;
                // hasPendingSeek is read when run executes, not at construction, so it reflects
                // the holder's pendingSeek at that moment (true unless it is -1).
                var isSinglePlayer = mainActivity.playerPairs.getHolder("left").hasPendingSeek();
                mainActivity.hideSplitPlayer(startX, startY, isSinglePlayer);
            }
            default->{
                var mainActivity = this.activity;
                var isSinglePlayer = mainActivity.playerPairs.getHolder("left").hasPendingSeek();
                mainActivity.hideSplitPlayer(startX, startY, isSinglePlayer);
            }
        }
    }
}
