// Stand-in for androidx.core.view.WindowInsetsCompat (obfuscated v0.b2_2) over the platform WindowInsets: a = impl, a.h = getInsets(typeMask).
package v0;

import android.graphics.Insets;
import android.view.WindowInsets;

public class b2_2 {
    public static class Impl {
        public final WindowInsets insets;

        public Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public app.codec.b_2 h(int typeMask) {
            Insets i = insets.getInsets(typeMask);
            return new app.codec.b_2(i.left, i.top, i.right, i.bottom);
        }
    }

    public final Impl a;

    public b2_2(WindowInsets insets) {
        this.a = new Impl(insets);
    }
}
