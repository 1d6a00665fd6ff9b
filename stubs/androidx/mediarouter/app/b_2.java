// Stand-in for an R8-merged AndroidX click-listener class (obfuscated androidx.mediarouter.app.b_2): kind 1 closes
// the dialog fragment it belongs to and finishes its activity.
package androidx.mediarouter.app;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;

public final class b_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1 && target instanceof DialogFragment) {
            DialogFragment dialog = (DialogFragment) target;
            Activity activity = dialog.getActivity();
            dialog.dismissAllowingStateLoss();
            if (activity != null) activity.finish();
        }
    }
}
