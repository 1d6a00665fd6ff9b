// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (renamed copy viewcompat.InsetsListener).
package viewcompat;

import android.view.View;

public interface InsetsListener {
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets);
}
