// Stand-in for androidx.appcompat CascadingMenuPopup.CascadingMenuInfo under a renamed name.
package menu;

public class MenuInfo {
    public final MenuGroup menu;
    public final int position;

    public MenuInfo(MenuGroup menu, int position) {
        this.menu = menu;
        this.position = position;
    }
}
