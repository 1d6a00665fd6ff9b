// Stand-in for androidx.appcompat CascadingMenuPopup under a renamed name: the state its hover listener touches.
package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<MenuInfo> showingMenus = new ArrayList<>();
    public boolean closingNested;
}
