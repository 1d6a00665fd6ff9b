// Stand-in for androidx.leanback.preference.LeanbackSettingsFragmentCompat (renamed copy preference.BaseSettingsFragment):
// a container that opens the first preference fragment and shows further ones in its place.
package preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public abstract class BaseSettingsFragment extends Fragment {
    private FrameLayout container;

    public abstract void openPreferences();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The root has no back-key listener, so BACK does not pop the child back stack here as it
        // does in leanback's settings fragment.
        FrameLayout root = new FrameLayout(inflater.getContext());
        container = new FrameLayout(inflater.getContext());
        container.setId(View.generateViewId());
        root.addView(container);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) openPreferences();
    }

    public void startPreferenceFragment(android.app.Fragment fragment) {
        boolean first = getChildFragmentManager().findFragmentById(container.getId()) == null;
        android.app.FragmentTransaction t = getChildFragmentManager().beginTransaction().replace(container.getId(), fragment);
        if (!first) t.addToBackStack(null);
        t.commit();
    }
}
