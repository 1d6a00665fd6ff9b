// Stand-in for androidx.appcompat.widget.MenuItemHoverListener (obfuscated g2_2): m = onItemHoverExit, w = onItemHoverEnter.
package androidx.appcompat.widget;

import android.view.MenuItem;

public interface g2_2 {
    void m(menu.MenuGroup menu, MenuItem item);

    void w(menu.MenuGroup menu, menu.MenuEntry item);
}
