// Stand-in for androidx.core.view.WindowInsetsCompat (renamed copy viewcompat.WindowInsetsWrapper).
package viewcompat;

import android.view.WindowInsets;

public final class WindowInsetsWrapper {
    public final WindowInsetsImpl impl;

    public WindowInsetsWrapper(WindowInsets insets) {
        impl = new WindowInsetsImpl(insets);
    }

    public int getSystemWindowInsetBottom() {
        return impl.insets.getSystemWindowInsetBottom();
    }

    public WindowInsets toWindowInsets() {
        return impl.insets;
    }
}
