// Stand-in for androidx.media3.ui.PlayerView: a FrameLayout holding the player and its controller child
// y (n4.q_2, id exo_controller), hidden until asked; f = hideController, g = showController, i = whether the controller
// shows indefinitely (no player, idle, ended or paused), j = show (indefinitely, or until the show timeout).
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    private static final int CONTROLLER_SHOW_TIMEOUT_MS = 5000;
    public androidx.media3.exoplayer.ExoPlayer player;
    public n4.q_2 y;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        y = new n4.q_2(context, null);
        y.setId(getResources().getIdentifier("exo_controller", "id", context.getPackageName()));
        addView(y, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(androidx.media3.exoplayer.ExoPlayer player) {
        this.player = player;
        y.player = player;
    }

    public androidx.media3.exoplayer.ExoPlayer getPlayer() {
        return player;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void f() {
        y.g();
    }

    public void g() {
        j(i());
    }

    public boolean i() {
        if (!(player instanceof f2.e0_2)) return true;
        f2.e0_2 p = (f2.e0_2) player;
        return p.g() == 1 || p.g() == 4 || !p.getPlayWhenReady();
    }

    public void j(boolean indefinitely) {
        y.showTimeoutMs = indefinitely ? 0 : CONTROLLER_SHOW_TIMEOUT_MS;
        y.show();
    }
}
