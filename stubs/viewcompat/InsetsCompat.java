// Stand-in for androidx.core.view.WindowInsetsCompat under a second renamed copy (viewcompat.InsetsCompat).
package viewcompat;

import android.view.WindowInsets;

public final class InsetsCompat {
    public final InsetsImpl impl;

    public InsetsCompat(WindowInsets insets) {
        impl = new InsetsImpl(insets);
    }

    public WindowInsets toWindowInsets() {
        return impl.insets;
    }

    public int getTopInset() {
        return impl.insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InsetsCompat && impl.insets.equals(((InsetsCompat) o).impl.insets);
    }

    @Override
    public int hashCode() {
        return impl.insets.hashCode();
    }
}
