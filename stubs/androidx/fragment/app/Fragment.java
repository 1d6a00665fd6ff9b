// Stand-in for androidx.fragment.app.Fragment: the platform android.app.Fragment with the AndroidX require* helpers.
package androidx.fragment.app;

import android.content.Context;

public class Fragment extends android.app.Fragment {
    public final Context requireContext() {
        Context c = getContext();
        if (c == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return c;
    }

    public final FragmentActivity requireActivity() {
        return (FragmentActivity) getActivity();
    }
}
