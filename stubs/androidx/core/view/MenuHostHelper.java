// Stand-in for androidx.core.view.MenuHostHelper: a = onMenuItemSelected, asking each provider in turn.
package androidx.core.view;

import android.view.MenuItem;

import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    public final CopyOnWriteArrayList<MenuItem.OnMenuItemClickListener> providers = new CopyOnWriteArrayList<>();

    public boolean a(MenuItem item) {
        for (MenuItem.OnMenuItemClickListener p : providers) if (p.onMenuItemClick(item)) return true;
        return false;
    }
}
