package app.player;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.dlna.DlnaUtils;

import com.brirovio.dlnadmr.video.androidx.media3.demo.gl.MainActivity;

import events.EventLogger;

/**
 * Main-thread handler of the DLNA screens. Kind 7 (video): 1 reports the duration (once known) and
 * the play position to the renderer, 3 closes the screen. Kind 17 (image): 2 closes the screen.
 */
public final class UiHandler extends Handler {
    public final int kind;
    public final Activity activity;

    public UiHandler(int kind, Activity activity) {
        super(Looper.getMainLooper());
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (kind == 7 && msg.what == 1) {
            MainActivity video = (MainActivity) activity;
            if (video.player != null) {
                long position = video.player.X();
                if (video.player.z0() > 0) EventLogger.notifyState(256, DlnaUtils.formatTimeHms((int) video.player.z0()));
                if (position > 0) EventLogger.notifyState(257, DlnaUtils.formatTimeHms((int) position));
            }
        } else if ((kind == 7 && msg.what == 3) || (kind == 17 && msg.what == 2)) {
            activity.finish();
        }
    }
}
