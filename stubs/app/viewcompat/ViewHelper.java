// Stand-in for androidx.core SoftwareKeyboardControllerCompat.Impl20 (copy named app.viewcompat.ViewHelper).
package app.viewcompat;

import android.view.View;

public class ViewHelper {
    public ViewHelper(View view) {
    }
}
