/*
 * Registers a MusicCommandReceiver for the renderer's four command actions on the owner activity
 * and unregisters it again. attach and detach keep at most one receiver registered.
 */
package helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;

import app.service.MusicCommandReceiver;

/**
 * Connects a DLNA screen to the renderer's play/pause/stop/seek command broadcasts while it is
 * shown: attach registers a MusicCommandReceiver on the owner, detach removes it.
 */
public final class ActivityHelper {
    public final Activity owner;
    public BroadcastReceiver commandReceiver;
    public int audioSessionId;

    public ActivityHelper(Activity owner) {
        this.owner = owner;
    }

    public void attach(Activity callback) {
        // A second attach without detach does nothing, so the same actions are never registered
        // twice.
        if (commandReceiver != null) return;
        MusicCommandReceiver receiver = new MusicCommandReceiver();
        // The receiver works on the activity passed here, which may differ from the owner that
        // registers it.
        receiver.context = callback;
        commandReceiver = receiver;
        IntentFilter filter = new IntentFilter();
        for (String command : new String[]{"play", "pause", "stop", "seek"}) {
            // Builds the four actions, such as "com.brirovio.dlnadmr.center.play_command".
            filter.addAction("com.brirovio.dlnadmr.center." + command + "_command");
        }
        // The registerReceiver overload taking a flags argument exists only from API 33.
        if (Build.VERSION.SDK_INT >= 33) {
            owner.registerReceiver(receiver, filter, 4);
        } else {
            owner.registerReceiver(receiver, filter);
        }
    }

    /**
     * Safe to call repeatedly or before attach; unregistering happens only while a receiver is
     * held.
     */
    public void detach() {
        if (commandReceiver != null) {
            owner.unregisterReceiver(commandReceiver);
            commandReceiver = null;
        }
    }

    public void setAudioSessionId(int audioSessionId) {
        this.audioSessionId = audioSessionId;
    }
}
