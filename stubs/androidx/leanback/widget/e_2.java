// Stand-in for androidx.leanback.widget.BaseCardView (obfuscated e_2): a focusable card frame.
package androidx.leanback.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class e_2 extends FrameLayout {
    public e_2(Context context) {
        super(context);
        setFocusable(true);
    }
}
