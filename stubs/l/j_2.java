// Stand-in for androidx.appcompat.view.menu.MenuBuilder (obfuscated l.j_2): k = getRootMenu, c = close.
package l;

import java.util.ArrayList;

public class j_2 {
    /** Presenters told when the menu closes (MenuPresenter.Callback). */
    public final ArrayList<app.menu.u_2> presenters = new ArrayList<>();

    public j_2 k() {
        return this;
    }

    public void c(boolean allMenusAreClosing) {
        for (app.menu.u_2 p : new ArrayList<>(presenters)) p.b(this, allMenusAreClosing);
    }
}
