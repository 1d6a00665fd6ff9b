// Stand-in for androidx.media3.ui.PlayerControlView (obfuscated n4.q_2): a FrameLayout holding the control views of layout
// exo_player_control_view, hidden until shown, its time bar following the player; l = isVisible, g = hide, show (focuses play/pause, hides again after
// showTimeoutMs unless 0; a key on the controls restarts that time), E = settings popup window,
// b = setPlaybackSpeed (applied to the player set on it, if it is an ExoPlayer stand-in).
// As media3's controller: play/pause toggles playWhenReady and reads Play or Pause after it, rew/ffwd seek by the player's
// seek increments, DPAD LEFT/RIGHT on the focused time bar seeks by a twentieth of the duration (DefaultTimeBar's key
// increment), and settings opens E with the playback-speed list, whose rows the app's ChoiceClickListener (kind 1) handles.
package n4;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvaro.localplayer.ChoiceClickListener;

public class q_2 extends FrameLayout {
    /** media3's playback speeds and their labels (exo_controls_playback_speeds). */
    private static final float[] SPEEDS = {0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};
    private static final String[] SPEED_LABELS = {"0.25x", "0.5x", "0.75x", "Normal", "1.25x", "1.5x", "2x"};
    public android.widget.PopupWindow E;
    public Object player;
    public float playbackSpeed = 1f;
    public int showTimeoutMs;
    private final Runnable hide = this::g;
    /** While shown, the time bar (exo_progress) follows the player's position and duration, play/pause its state. */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            f2.e0_2 p = exoPlayer();
            if (p != null) {
                f_2 bar = (f_2) control("exo_progress");
                bar.setMax((int) Math.max(p.getDuration(), 0));
                bar.setProgress((int) p.getCurrentPosition());
                ((TextView) control("exo_play_pause")).setText(p.getPlayWhenReady() && p.g() != 4 ? "Pause" : "Play");
            }
            if (l()) postDelayed(this, 500);
        }
    };

    public q_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getResources().getIdentifier("exo_player_control_view", "layout", context.getPackageName()), this);
        setVisibility(View.GONE);
        control("exo_play_pause").setOnClickListener(v -> {
            f2.e0_2 p = exoPlayer();
            if (p == null) return;
            if (p.getPlayWhenReady() && p.g() != 4) p.b(); else p.h();
            refresh();
        });
        control("exo_rew_with_amount").setOnClickListener(v -> {
            f2.e0_2 p = exoPlayer();
            if (p != null) seekTo(p, p.getCurrentPosition() - p.getSeekBackIncrement());
        });
        control("exo_ffwd_with_amount").setOnClickListener(v -> {
            f2.e0_2 p = exoPlayer();
            if (p != null) seekTo(p, p.getCurrentPosition() + p.getSeekForwardIncrement());
        });
        control("exo_settings").setOnClickListener(v -> showSpeeds());
        control("exo_progress").setOnKeyListener((v, code, event) -> {
            f2.e0_2 p = exoPlayer();
            if (p == null || event.getAction() != KeyEvent.ACTION_DOWN
                    || (code != KeyEvent.KEYCODE_DPAD_LEFT && code != KeyEvent.KEYCODE_DPAD_RIGHT)) return false;
            long duration = p.getDuration();
            long from = p.getCurrentPosition();
            long to = Math.max(0, Math.min(duration, from + (code == KeyEvent.KEYCODE_DPAD_LEFT ? -duration : duration) / 20));
            if (duration <= 0 || to == from) return false;
            seekTo(p, to);
            return true;
        });
    }

    /** The player set on it, if it is an ExoPlayer stand-in. */
    private f2.e0_2 exoPlayer() {
        return player instanceof f2.e0_2 ? (f2.e0_2) player : null;
    }

    private View control(String name) {
        return findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
    }

    private void seekTo(f2.e0_2 p, long ms) {
        p.seekTo(ms);
        refresh();
    }

    private void refresh() {
        removeCallbacks(progress);
        progress.run();
    }

    /** The settings popup with the speed list; the row of the current speed is marked and focused. */
    private void showSpeeds() {
        int selected = 0;
        for (int i = 0; i < SPEEDS.length; i++) {
            if (Math.abs(SPEEDS[i] - playbackSpeed) < Math.abs(SPEEDS[selected] - playbackSpeed)) selected = i;
        }
        j_2 speeds = new j_2(SPEEDS, selected, this);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xF0202020);
        android.content.res.ColorStateList text = getResources().getColorStateList(
                getResources().getIdentifier("exo_controls_text", "color", getContext().getPackageName()), null);
        for (int i = 0; i < SPEEDS.length; i++) {
            TextView row = new TextView(getContext());
            row.setText((i == selected ? "\u2022 " : "   ") + SPEED_LABELS[i]);
            row.setTextColor(text);
            row.setPadding(32, 12, 32, 12);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[] {android.R.attr.state_focused}, new ColorDrawable(0xFFFF9800));
            row.setBackground(background);
            row.setFocusable(true);
            row.setFocusedByDefault(i == selected);
            row.setOnClickListener(new ChoiceClickListener(i, 1, speeds));
            list.addView(row);
        }
        E = new PopupWindow(list, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        E.showAtLocation(this, Gravity.BOTTOM | Gravity.END, 0, 0);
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
            control("exo_play_pause").requestFocus();
        }
        removeCallbacks(hide);
        if (showTimeoutMs > 0) postDelayed(hide, showTimeoutMs);
        refresh();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (l()) show();
        return super.dispatchKeyEvent(event);
    }

    public static void b(q_2 view, float speed) {
        view.playbackSpeed = speed;
        if (view.exoPlayer() != null) view.exoPlayer().setSpeed(speed);
    }
}
