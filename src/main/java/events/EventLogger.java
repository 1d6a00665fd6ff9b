package events;

import android.util.Log;

/**
 * Reports the local player's state to the DLNA renderer: 256 = duration, 257 = position (both
 * "hh:mm:ss"), 258 = transport state (PLAYING, PAUSED_PLAYBACK, STOPPED, TRANSITIONING). The
 * renderer service installs the sink that forwards them to the controller.
 */
public final class EventLogger {
    public interface StateSink {
        void onState(int code, String value);
    }

    public static volatile StateSink sink;

    private EventLogger() {
    }

    public static void notifyState(int code, String value) {
        Log.d("DmrState", code + " " + value);
        StateSink target = sink;
        if (target != null) target.onState(code, value);
    }
}
