/*
 * Shows the tracks of a cue sheet as a scrollable list of focusable rows in a dialog, marking and
 * focusing the active track. newInstance stores the active index in the arguments, and onCreate
 * reads it back. setCue and setListener must be called before the view is built, because
 * onCreateView reads the cue only once. Each row gets a click listener that carries its index.
 * selectTrack dismisses the dialog and then reports that index to the listener.
 */
package com.selvaro.localplayer;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.dlna.DlnaUtils;

import com.selvaro.localplayer.model.CueSheet;

import net.basicgo.unicast.R;

/** CUE 音轨列表；当前音轨带勾并获得焦点，选中后回调并关闭。 */
public class CueTrackDialog extends DialogFragment {

    public static final String ARG_ACTIVE = "active";

    public interface Listener {
        void onTrackSelected(int trackIndex);
    }

    private CueSheet mCue;
    private Listener mListener;
    /**
     * -1 means no track is active, so no row gets the check mark and focus stays on the first row.
     */
    private int mActive = -1;

    public static CueTrackDialog newInstance(int activeTrack) {
        CueTrackDialog dialog = new CueTrackDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_ACTIVE, activeTrack);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCue(CueSheet cue) {
        mCue = cue;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mActive = getArguments().getInt(ARG_ACTIVE, -1);
        }
        // The style is set here so that it is in place before onCreateDialog builds the window.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // The feature is requested while the dialog window is new, before any content is set
            // on it.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(requireContext());
        scroll.setBackgroundResource(R.drawable.bg_menu_dialog);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(4, 10, 4, 10);
        scroll.addView(root);
        TextView focus = null;
        // With no cue set, the list is empty and no row takes focus.
        int count = mCue == null ? 0 : mCue.tracks.size();
        for (int i = 0; i < count; i++) {
            CueSheet.Track t = mCue.tracks.get(i);
            // A track without a title falls back to the formatted track-number string.
            String title = TextUtils.isEmpty(t.title) ? getString(R.string.lp_track_fmt, t.number) : t.title;
            // For example, track 3 titled "Intro" by "Band", when it is the active row, reads "03.
            // Intro - Band   <start time>   ✓". The number is zero-padded to two digits using the
            // US locale.
            String text = String.format(java.util.Locale.US, "%02d. ", t.number) + title
                + (TextUtils.isEmpty(t.performer) ? "" : " - " + t.performer)
                + "   " + DlnaUtils.formatPlaybackTime(t.startMs) + (i == mActive ? "   \u2713" : "");
            TextView item = new TextView(requireContext());
            item.setText(text);
            item.setTextSize(20f);
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            item.setPadding(36, 20, 36, 20);
            item.setFocusable(true);
            item.setBackgroundResource(R.drawable.bg_menu_item);
            item.setOnClickListener(new ChoiceClickListener(i, 0, this));
            root.addView(item, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The first row is taken first and is replaced only by the active row, so an active
            // index past the end leaves the first row focused.
            if (focus == null || i == mActive) focus = item;
        }
        if (focus != null) {
            // The runnable is posted to the row's message queue, so it runs later and not while
            // the view is still being created.
            focus.post(new ViewUpdateRunnable(focus, 0));
        }
        return scroll;
    }

    public static void selectTrack(CueTrackDialog dialog, int index, View v) {
        // The dialog closes even without a listener; with one, the callback runs after the dismiss
        // call.
        dialog.dismiss();
        if (dialog.mListener != null) dialog.mListener.onTrackSelected(index);
    }

    /** Focuses the active track's row, or the first row when no track is active. */
    public static void focusFirstItem(TextView view) {
        view.requestFocus();
    }
}
