// Stand-in for androidx.fragment.app.DialogFragment: the platform android.app.DialogFragment (really shows its dialog).
package androidx.fragment.app;

import android.content.Context;

public class DialogFragment extends android.app.DialogFragment {
    public final Context requireContext() {
        Context c = getContext();
        if (c == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return c;
    }

    public final android.app.Activity requireActivity() {
        return getActivity();
    }
}
