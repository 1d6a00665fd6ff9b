// Stand-in for androidx.core.view.WindowInsetsCompat.Impl under a second renamed copy (viewcompat.InsetsImpl).
package viewcompat;

import android.view.WindowInsets;

public final class InsetsImpl extends WindowInsetsImpl {
    public InsetsImpl(WindowInsets insets) {
        super(insets);
    }
}
