/*
 * Adds window insets to a view's padding on top of the padding captured when it was created. Each
 * pass starts again from the captured values, so insets never accumulate.
 */
package app.ui;

import android.view.View;

import app.codec.ApplyResult;
import app.view.Dismissable;
import app.view.WindowInsetsImpl;
import app.view.WindowInsetsInfo;

public final class PaddingInsetsListener implements Dismissable {

    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;

    public PaddingInsetsListener(int paddingLeft, int paddingTop,
                                 int paddingRight, int paddingBottom) {
        this.paddingLeft   = paddingLeft;
        this.paddingTop    = paddingTop;
        this.paddingRight  = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final WindowInsetsInfo onApplyWindowInsets(View view, WindowInsetsInfo windowInsets) {
        WindowInsetsImpl insetsCompat = windowInsets.impl;
        ApplyResult insets = insetsCompat.getInsets(128);
        // The left, top and right sides get the inset, while the bottom keeps its base padding.
        // For example, a base of 16 with a top inset of 24 gives top padding of 40.
        view.setPadding(
                paddingLeft   + insets.left,
                paddingTop    + insets.top,
                paddingRight  + insets.right,
                paddingBottom);
        // The insets are returned as they arrived, so they still reach other handlers.
        return windowInsets;
    }
}
