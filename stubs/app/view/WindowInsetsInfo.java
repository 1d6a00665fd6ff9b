// Stand-in for androidx.core.view.WindowInsetsCompat under a third renamed copy (app.view.WindowInsetsInfo).
package app.view;

import android.view.WindowInsets;

public final class WindowInsetsInfo {
    public final WindowInsetsImpl impl;

    public WindowInsetsInfo(WindowInsets insets) {
        impl = new WindowInsetsImpl(insets);
    }

    public WindowInsets toWindowInsets() {
        return impl.insets;
    }
}
