// Stand-in for an obfuscated AndroidX OnBackPressedCallback (androidx.fragment.app.u0_2) bound to a FragmentActivity:
// back finishes the activity.
package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

public final class u0_2 extends OnBackPressedCallback {
    public final FragmentActivity activity;

    public u0_2(FragmentActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finish();
    }
}
