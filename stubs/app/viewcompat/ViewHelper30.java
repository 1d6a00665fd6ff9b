// Stand-in for androidx.core SoftwareKeyboardControllerCompat.Impl30 (copy named app.viewcompat.ViewHelper30).
package app.viewcompat;

import android.view.View;

public class ViewHelper30 extends ViewHelper {
    public View view;

    public ViewHelper30(View view) {
        super(view);
    }
}
