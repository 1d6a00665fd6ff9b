// Stand-in for androidx.leanback.widget.HorizontalGridView: items side by side.
package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalGridView extends BaseGridView {
    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        // Unlike leanback, numberOfRows and rowHeight attributes go unread.
        super(context, attrs, defStyle);
        orientation = HORIZONTAL;
        ((GridLayoutManager) A).s = 0;
    }
}
