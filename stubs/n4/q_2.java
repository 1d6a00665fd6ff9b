// Stand-in for androidx.media3.ui.PlayerControlView (obfuscated n4.q_2): a FrameLayout holding the control views of layout
// exo_player_control_view, hidden until shown, its time bar following the player; l = isVisible, g = hide, show (focuses play/pause, hides again after
// showTimeoutMs unless 0; a key on the controls restarts that time), E = settings popup window,
// b = setPlaybackSpeed (applied to the player set on it, if it is an ExoPlayer stand-in).
package n4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

public class q_2 extends FrameLayout {
    public android.widget.PopupWindow E;
    public Object player;
    public float playbackSpeed = 1f;
    public int showTimeoutMs;
    private final Runnable hide = this::g;
    /** While shown, the time bar (exo_progress) follows the player's position and duration. */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            View bar = findViewById(getResources().getIdentifier("exo_progress", "id", getContext().getPackageName()));
            if (player instanceof f2.e0_2 && bar instanceof f_2) {
                ((f_2) bar).setMax((int) Math.max(((f2.e0_2) player).getDuration(), 0));
                ((f_2) bar).setProgress((int) ((f2.e0_2) player).getCurrentPosition());
            }
            if (l()) postDelayed(this, 500);
        }
    };

    public q_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getResources().getIdentifier("exo_player_control_view", "layout", context.getPackageName()), this);
        setVisibility(View.GONE);
    }

    public boolean l() {
        return getVisibility() == View.VISIBLE;
    }

    public void g() {
        removeCallbacks(hide);
        setVisibility(View.GONE);
    }

    public void show() {
        if (!l()) {
            setVisibility(View.VISIBLE);
            findViewById(getResources().getIdentifier("exo_play_pause", "id", getContext().getPackageName())).requestFocus();
        }
        removeCallbacks(hide);
        if (showTimeoutMs > 0) postDelayed(hide, showTimeoutMs);
        removeCallbacks(progress);
        progress.run();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (l()) show();
        return super.dispatchKeyEvent(event);
    }

    public static void b(q_2 view, float speed) {
        view.playbackSpeed = speed;
        if (view.player instanceof f2.e0_2) ((f2.e0_2) view.player).setSpeed(speed);
    }
}
