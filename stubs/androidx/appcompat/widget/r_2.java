// Stand-in for androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener (obfuscated r_2).
package androidx.appcompat.widget;

import android.view.MenuItem;

public interface r_2 {
    boolean onMenuItemClick(MenuItem item);
}
