// Stand-in for androidx.fragment.app.DialogFragment: the platform android.app.DialogFragment (really shows its dialog).
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public class DialogFragment extends android.app.DialogFragment {
    private boolean creatingDialog;

    /** As androidx: while the dialog is being created, getLayoutInflater() gives the activity's inflater. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (creatingDialog) {
            return LayoutInflater.from(getActivity());
        }
        creatingDialog = true;
        try {
            return super.onGetLayoutInflater(savedInstanceState);
        } finally {
            creatingDialog = false;
        }
    }

    public final Context requireContext() {
        Context c = getContext();
        if (c == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return c;
    }

    public final android.app.Activity requireActivity() {
        return getActivity();
    }
}
