// Stand-in for androidx.fragment.app.FragmentActivity: a platform Activity whose "support" fragment manager is the
// platform one, with an OnBackPressedDispatcher.
package androidx.fragment.app;

import android.app.Activity;
import android.app.FragmentManager;

import androidx.activity.OnBackPressedDispatcher;

public class FragmentActivity extends Activity {
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(this::superBack);

    private void superBack() {
        super.onBackPressed();
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }
}
