// Stand-in for androidx.recyclerview.widget.OrientationHelper: b = getDecoratedEnd, e = getDecoratedStart.
package androidx.recyclerview.widget;

import android.view.View;

public class OrientationHelper {
    final RecyclerView view;

    public OrientationHelper(RecyclerView view) {
        this.view = view;
    }

    /**
     * Ignores margins and item decorations, which the library's decorated end includes.
     */
    public int b(View child) {
        return view.orientation == RecyclerView.HORIZONTAL ? child.getRight() : child.getBottom();
    }

    public int e(View child) {
        return view.orientation == RecyclerView.HORIZONTAL ? child.getLeft() : child.getTop();
    }
}
