// Stand-in for androidx.appcompat.view.menu.SubMenuBuilder (obfuscated app.menu.b0_2): M = parent menu, N = item.
package app.menu;

import android.view.MenuItem;

public class b0_2 extends l.j_2 {
    public final l.j_2 M;
    public final MenuItem N;

    public b0_2(l.j_2 parent, MenuItem item) {
        M = parent;
        N = item;
    }

    @Override
    public l.j_2 k() {
        return M.k();
    }
}
