// Stand-in for androidx.coordinatorlayout CoordinatorLayout.LayoutParams under a renamed name: behavior slot.
package coordinator;

import android.widget.FrameLayout;

public class ChildLayoutParams extends FrameLayout.LayoutParams {
    public Object behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
