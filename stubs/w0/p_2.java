// Stand-in for androidx.core AccessibilityViewCommand (obfuscated w0.p_2): d = perform on the view.
package w0;

import android.view.View;

public interface p_2 {
    boolean d(View view);
}
