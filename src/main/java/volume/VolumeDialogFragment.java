package volume;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.selvaro.MainActivity;

import net.basicgo.unicast.R;

public class VolumeDialogFragment extends DialogFragment {
    public MainActivity activity;

    public VolumeDialogFragment() {
    }
/**
     * Called when the fragment is created.
     * Sets dialog style to STYLE_NO_TITLE with the default theme.
     * 
     * @param savedInstanceState The saved instance state
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set dialog style for TV
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * Creates and configures the dialog.
     * Makes the dialog window fill the screen.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Configure dialog for D-pad navigation
        Window window = dialog.getWindow();
        if (window != null) {
            // Set dialog to fullscreen
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return dialog;
    }

    /**
     * setContentView makes a floating dialog window wrap its content again: the window is made to
     * fill the screen once more before the dialog shows.
     */
    @Override
    public final void onStart() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.onStart();
    }

    /**
     * Inflates the dialog layout.
     * Creates the view hierarchy for the volume dialog.
     * 
     * @param inflater The LayoutInflater
     * @param container The parent container
     * @param savedInstanceState The saved instance state
     * @return The inflated view
     */
    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the main dialog layout
        return inflater.inflate(R.layout.dialog_volume_control, container, false);
    }

    /**
     * Called when the dialog becomes visible.
     * Ensures the dialog window gets focus for proper D-pad navigation.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Ensure window gets focus for D-pad events
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The first request gives the window focus now. The posted one repeats it on the
            // container after layout.
            dialog.getWindow().getDecorView().requestFocus();

            // Post to ensure focus gets properly established
            dialog.getWindow().getDecorView().post(new FocusRunnable(this, 1));
        }
    }

    /**
     * Called when the fragment view is created.
     * Sets up the close button click handler and schedules loading of the volume grid.
     * 
     * @param view The fragment view
     * @param savedInstanceState The saved instance state
     */
    @Override
    public final void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup close button click listener
        Button closeButton = view.findViewById(R.id.btn_close);
        if (closeButton != null) {
            closeButton.setFocusable(true);
            closeButton.setOnClickListener(
                    v -> dismiss());
        }

        // Load the volume grid once the view is ready
        view.post(
                   new FocusRunnable(this, 0));

    }

    /**
     * The argument is ignored.
     */
    public VolumeDialogFragment(int i) {
    }
}
