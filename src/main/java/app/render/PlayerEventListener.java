package app.render;

import app.media.SwitchRunnable;

import com.brirovio.dlnadmr.video.androidx.media3.demo.gl.MainActivity;

/** Analytics listener of the DLNA video screen: a new video size re-fits the view on the UI thread. */
public final class PlayerEventListener implements g2.b_2 {
    public final MainActivity activity;

    public PlayerEventListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onVideoSizeChanged(g2.a_2 eventTime, x1.d1_2 videoSize) {
        if (activity.player != null) activity.runOnUiThread(new SwitchRunnable(10, this, activity.player));
    }
}
