// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (renamed copy app.view.Dismissable).
package app.view;

import android.view.View;

public interface Dismissable {
    WindowInsetsInfo onApplyWindowInsets(View view, WindowInsetsInfo insets);
}
