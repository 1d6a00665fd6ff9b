// Stand-in for androidx.media3.ui.PlayerControlView (obfuscated n4.q_2): a FrameLayout of control children; l = isVisible, g = hide,
// E = settings popup window, b = setPlaybackSpeed (applied to the player set on it, if it is an ExoPlayer stand-in).
package n4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class q_2 extends FrameLayout {
    public android.widget.PopupWindow E;
    public Object player;
    public float playbackSpeed = 1f;
    public q_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean l() {
        return getVisibility() == View.VISIBLE;
    }

    public void g() {
        setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public static void b(q_2 view, float speed) {
        view.playbackSpeed = speed;
        if (view.player instanceof f2.e0_2) ((f2.e0_2) view.player).setSpeed(speed);
    }
}
