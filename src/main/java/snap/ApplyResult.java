package snap;

import app.ui.MainActivityTask;

import com.selvaro.MainActivity;

import state.ActivityHelper;

/** Takes a new Snapcast server model; on the main screen it refills the volume grid. */
public interface ApplyResult {
    default void onUpdate(ActivityHelper status) {
        MainActivity activity = (MainActivity) this;
        activity.volumeGrid = status;
        activity.runOnUiThread(new MainActivityTask(activity, 1));
    }
}
