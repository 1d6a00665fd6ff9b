// Stand-in for ToolbarActionBar's menu-item listener (obfuscated androidx.appcompat.app.k0_2): b = the action bar,
// whose window callback gets the item.
package androidx.appcompat.app;

import android.view.MenuItem;

import androidx.appcompat.widget.x2_2;

public class k0_2 implements x2_2 {
    public final ToolbarActionBar b;

    public k0_2(ToolbarActionBar bar) {
        b = bar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return b.b.onMenuItemSelected(0, item);
    }
}
