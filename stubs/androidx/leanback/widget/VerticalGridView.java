// Stand-in for androidx.leanback.widget.VerticalGridView: vertical grid with setNumColumns.
package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalGridView extends BaseGridView {
    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        orientation = VERTICAL;
    }

    public void setNumColumns(int numColumns) {
        // Below one gives one column; leanback auto-fits zero, rejects negatives.
        spanCount = Math.max(1, numColumns);
        requestLayout();
    }
}
