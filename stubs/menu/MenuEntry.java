// Stand-in for androidx.appcompat MenuItemImpl under a renamed name: enabled flag and submenu.
package menu;

public class MenuEntry {
    public boolean enabled = true;
    public MenuGroup subMenu;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasSubMenu() {
        return subMenu != null;
    }
}
