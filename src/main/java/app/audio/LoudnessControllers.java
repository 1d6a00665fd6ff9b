/*
 * Creates a LoudnessCodecController for an audio session, delivering the listener's callbacks on
 * the shared ListenerExecutor instance.
 */
package app.audio;

import android.media.LoudnessCodecController;

import app.dispatch.ListenerExecutor;

import app.media.LoudnessUpdateListener;

public abstract class LoudnessControllers {
    public static LoudnessCodecController createLoudnessController(int sessionId, LoudnessUpdateListener listener) {
        return LoudnessCodecController.create(sessionId, ListenerExecutor.INSTANCE, listener);
    }
}
