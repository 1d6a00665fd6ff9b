// Stand-in for androidx.customview.widget.ViewDragHelper under a renamed name: n = settleCapturedViewAt (true while
// the captured view still has to move), continueSettling moves it there and reports the settle done.
package app.widget;

import android.view.View;

public class DragHelper {
    public View captured;
    int targetLeft, targetTop;

    public boolean n(int finalLeft, int finalTop) {
        if (captured == null) return false;
        targetLeft = finalLeft;
        targetTop = finalTop;
        return captured.getLeft() != finalLeft || captured.getTop() != finalTop;
    }

    public boolean continueSettling() {
        if (captured == null) return false;
        captured.offsetLeftAndRight(targetLeft - captured.getLeft());
        captured.offsetTopAndBottom(targetTop - captured.getTop());
        return false;
    }
}
