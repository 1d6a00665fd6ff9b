// Stand-in for androidx.appcompat.widget.ActionMenuView (members the first-commit code touches).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ActionMenuView extends android.widget.LinearLayout {
    /** I = menu-builder callback, N = item-click listener. */
    public app.menu.h I;
    public r_2 N;

    public ActionMenuView(Context context) {
        super(context);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
