// Stand-in for androidx.appcompat.widget.Toolbar (members the first-commit code touches).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.FrameLayout {
    /** T = menu host, V = item-click listener. */
    public final androidx.core.view.MenuHostHelper T = new androidx.core.view.MenuHostHelper();
    public x2_2 V;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
