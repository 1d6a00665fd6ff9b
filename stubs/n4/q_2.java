// Stand-in for androidx.media3.ui.PlayerControlView (obfuscated n4.q_2): a FrameLayout of control children; l = isVisible, g = hide.
package n4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class q_2 extends FrameLayout {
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
}
