// Stand-in for androidx.appcompat.widget.Toolbar.OnMenuItemClickListener (obfuscated x2_2).
package androidx.appcompat.widget;

import android.view.MenuItem;

public interface x2_2 {
    boolean onMenuItemClick(MenuItem item);
}
