// Stand-in for androidx.appcompat.view.menu.MenuPresenter.Callback (obfuscated app.menu.u_2): b = onCloseMenu,
// d = onOpenSubMenu.
package app.menu;

public interface u_2 {
    void b(l.j_2 menu, boolean allMenusAreClosing);

    boolean d(l.j_2 subMenu);
}
