// Stand-in for Toolbar's ActionMenuView item-click listener (obfuscated androidx.appcompat.widget.u2_2): b = toolbar;
// the toolbar's menu host gets the item first, then its own listener.
package androidx.appcompat.widget;

import android.view.MenuItem;

public class u2_2 implements r_2 {
    public final Toolbar b;

    public u2_2(Toolbar toolbar) {
        b = toolbar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return b.T.a(item) || b.V != null && b.V.onMenuItemClick(item);
    }
}
