// Stand-in for androidx.appcompat.view.menu.MenuBuilder.Callback (obfuscated app.menu.h): g = onMenuItemSelected,
// e = onMenuModeChange.
package app.menu;

import android.view.MenuItem;

public interface h {
    boolean g(l.j_2 menu, MenuItem item);

    void e(l.j_2 menu);
}
