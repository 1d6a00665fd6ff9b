// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl (obfuscated f0_2): A = host callback, H = action mode,
// I = action-mode bar, J = its popup, K = popup show task, L = bar fade animator, N = sub-decor, y = window;
// J() = updateStatusGuard.
package androidx.appcompat.app;

import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

public class f0_2 {
    public Object A;
    public actionmode.ActionMode H;
    public View I;
    public PopupWindow J;
    public Runnable K;
    public viewcompat.ViewAnimator L;
    public View N;
    public Window y;

    public void J() {
        if (N != null) N.requestApplyInsets();
    }
}
