package connection;

import app.ui.MainActivityTask;

import com.selvaro.MainActivity;

import control.ControlClient;

/** Hears the Snapcast control link; on the main screen it shows (10) or hides (9) the multiroom panel. */
public interface ConnectionListener {
    default void onConnected(ControlClient client) {
        MainActivity activity = (MainActivity) this;
        activity.runOnUiThread(new MainActivityTask(activity, 10));
    }

    default void onDisconnected(ControlClient client) {
        MainActivity activity = (MainActivity) this;
        activity.runOnUiThread(new MainActivityTask(activity, 9));
    }
}
