// Stand-in for androidx.core.view.WindowInsetsCompat.Impl (renamed copy viewcompat.WindowInsetsImpl) over the
// platform WindowInsets; type masks equal the platform's WindowInsets.Type bits.
package viewcompat;

import android.graphics.Insets;
import android.view.WindowInsets;

import graphics.InsetValues;

public class WindowInsetsImpl {
    public final WindowInsets insets;

    public WindowInsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public InsetValues getInsets(int typeMask) {
        Insets i = insets.getInsets(typeMask);
        return new InsetValues(i.left, i.top, i.right, i.bottom);
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
