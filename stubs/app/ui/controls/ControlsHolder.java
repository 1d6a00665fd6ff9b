// Stand-in for media3-ui PlayerControlView as app.ui.controls names it: controls = its ControlViewLayoutManager.
package app.ui.controls;

import android.view.View;

public class ControlsHolder {
    public final Controls controls = new Controls();

    public static class Controls {
        public void showButton(View button, boolean show) {
            if (button != null) button.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
