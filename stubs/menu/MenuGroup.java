// Stand-in for androidx.appcompat MenuBuilder under a renamed name (the same class as l.j_2): performAction =
// performItemAction, close = close(allMenusAreClosing).
package menu;

public class MenuGroup extends l.j_2 {
    public boolean performAction(MenuEntry item, Object presenter, int flags) {
        return false;
    }

    public void close(boolean allMenusAreClosing) {
        c(allMenusAreClosing);
    }
}
