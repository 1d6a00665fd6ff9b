// Stand-in for androidx.core.view.WindowInsetsCompat.Impl under a third renamed copy (app.view.WindowInsetsImpl).
package app.view;

import android.graphics.Insets;
import android.view.WindowInsets;

import app.codec.ApplyResult;

/**
 * Unlike androidx, passes typeMask to the platform unconverted.
 */
public final class WindowInsetsImpl extends viewcompat.WindowInsetsImpl {
    public WindowInsetsImpl(WindowInsets insets) {
        super(insets);
    }

    @Override
    public ApplyResult getInsets(int typeMask) {
        Insets i = insets.getInsets(typeMask);
        return new ApplyResult(i.left, i.top, i.right, i.bottom);
    }
}
