// Stand-in for androidx.media3.ui.PlayerView: a FrameLayout holding the player and showing its child views; y = the
// controller child (id exo_controller), f = hideController, g = showController, i = controller shown indefinitely, j = show.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public androidx.media3.exoplayer.ExoPlayer player;
    public n4.q_2 y;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int id = getResources().getIdentifier("exo_controller", "id", getContext().getPackageName());
        View v = id == 0 ? null : findViewById(id);
        if (v instanceof n4.q_2) y = (n4.q_2) v;
    }

    public void setPlayer(androidx.media3.exoplayer.ExoPlayer player) {
        this.player = player;
    }

    public androidx.media3.exoplayer.ExoPlayer getPlayer() {
        return player;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void f() {
        if (y != null) y.g();
    }

    public void g() {
        j(i());
    }

    public boolean i() {
        return false;
    }

    public void j(boolean indefinitely) {
        if (y != null) y.show();
    }
}
