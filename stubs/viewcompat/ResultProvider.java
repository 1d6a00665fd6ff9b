// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (renamed copy viewcompat.ResultProvider).
package viewcompat;

import android.view.View;

public interface ResultProvider {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
