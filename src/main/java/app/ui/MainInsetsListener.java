/*
 * Applies window insets to a main-screen view. The left and right insets go into the view's
 * padding, and the bottom inset goes into its bottom margin. Top and bottom padding stay at the
 * values captured at construction. Each call recomputes from those fixed values, so repeated inset
 * passes never add up.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import app.codec.ApplyResult;
import app.view.Dismissable;
import app.view.WindowInsetsImpl;
import app.view.WindowInsetsInfo;

import com.selvaro.MainActivity;

public final class MainInsetsListener implements Dismissable {

    public final int          extraBottomMargin;
    public final int          paddingTop;
    public final int          paddingBottom;
    public final int          paddingLeft;
    public final int          paddingRight;
    public final MainActivity activity;

    public MainInsetsListener(MainActivity activity, int paddingLeft, int paddingTop,
                              int paddingRight, int paddingBottom, int extraBottomMargin) {
        this.activity          = activity;
        this.paddingLeft       = paddingLeft;
        this.paddingTop        = paddingTop;
        this.paddingRight      = paddingRight;
        this.paddingBottom     = paddingBottom;
        this.extraBottomMargin = extraBottomMargin;
    }

    @Override
    public final WindowInsetsInfo onApplyWindowInsets(View view, WindowInsetsInfo windowInsets) {
        WindowInsetsImpl insetsCompat = windowInsets.impl;
        // Only these returned values supply the left, right and bottom system-bar offsets.
        ApplyResult systemBars = insetsCompat.getInsets(128);
        ApplyResult imeInsets = insetsCompat.getInsets(2);
        // The top inset is not applied here, and the bottom padding stays fixed because the bottom
        // inset moves the view through its margin instead.
        view.setPadding(
                paddingLeft  + systemBars.left,
                paddingTop,
                paddingRight + systemBars.right,
                paddingBottom);

        int bottomInset = systemBars.bottom;
        // The second inset's bottom is added only when the activity is not immersive. For example,
        // a bottom of 48 plus 300 plus an extra margin of 16 gives a margin of 364.
        if (!activity.enableImmersiveSystemBars()) {
            bottomInset += imeInsets.bottom;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            int targetBottomMargin = bottomInset + extraBottomMargin;
            // Layout params are set again only when the margin changes, which avoids triggering an
            // extra layout pass on every inset dispatch.
            if (marginParams.bottomMargin != targetBottomMargin) {
                marginParams.bottomMargin = targetBottomMargin;
                view.setLayoutParams(marginParams);
            }
        }
        // The same insets object is returned, so they pass on to other handlers unchanged.
        return windowInsets;
    }
}
