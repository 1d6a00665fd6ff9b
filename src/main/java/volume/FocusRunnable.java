/*
 * Runs posted work for VolumeDialogFragment, chosen by action. Action 0 loads a VolumeGridFragment
 * into the dialog's fragment container, and any other value moves focus onto that container. The
 * dialog posts 0 from onViewCreated and 1 from onResume.
 */
package volume;

import android.app.Fragment;
import android.view.View;

import net.basicgo.unicast.R;

public final class FocusRunnable implements Runnable {

    public final int action;
    public final VolumeDialogFragment owner;

    public FocusRunnable(VolumeDialogFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                // Load the volume fragment into the container
                VolumeDialogFragment parent = owner;
                // Nothing happens if the fragment is no longer attached or the container already
                // holds a fragment, so a repeated post does not replace a grid already shown.
                if (parent.isAdded()
                        && !parent.isDetached()
                        && parent.getView() != null
                        && parent.getChildFragmentManager().findFragmentById(
                                R.id.fragment_container) == null) {

                    VolumeGridFragment volumeFragment =
                            new VolumeGridFragment(0);
                    // The activity is handed to the grid through a static field before the
                    // transaction is committed.
                    VolumeGridFragment.mainActivity = parent.activity;

                    try {
                        // The transaction commits even after state was saved. Any exception is
                        // printed, and the dialog is then left without a grid.
                        parent.getChildFragmentManager().beginTransaction()
                                .replace(R.id.fragment_container, volumeFragment)
                                .commitAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            default -> {
                Fragment parent = owner;
                if (parent.getView() != null) {
                    View fragmentContainer =
                            parent.getView().findViewById(
                                    R.id.fragment_container);
                    if (fragmentContainer != null) {
                        fragmentContainer.requestFocus();
                    }
                }
            }
        }
    }
}
