/*
 * Forwards player callbacks to the activity's UI thread: a batch containing event 25 posts a
 * dispatch task carrying the player, and each playback state change posts a thumbnail maintenance
 * task.
 */
package mirroring;

import app.media.DispatchRunnable;
import app.media.player.PlayerEvents;
import app.media.player.PlayerListener;
import app.media.player.TimelineHolder;

import com.selvaro.dravario.mirroring.MainActivity;
import com.selvaro.localplayer.thumbnail.ThumbnailMaintenanceTask;

public final class PlayerEventListener implements PlayerListener {

    public final MainActivity activity;

    public PlayerEventListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvents(TimelineHolder player, PlayerEvents events) {
        // Only the presence of event 25 is checked; other events in the batch are ignored.
        if (events.contains(25)) {
            activity.runOnUiThread(new DispatchRunnable(24, player));

        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // The new state value is not passed on; the same task runs for every state.
        activity.runOnUiThread(new ThumbnailMaintenanceTask(2));
    }
}
