/*
 * Builds a dialog in code with a bold title, three explanatory lines from string resources, and
 * two focusable text buttons for confirm and cancel. The confirm button receives the initial focus
 * through a posted request. Either button dismisses the dialog with state loss allowed and then
 * calls the matching Listener method, if one is set. The static helpers at the end call the same
 * private handlers.
 */
package com.selvaro.localplayer;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import net.basicgo.unicast.R;

/** 文件夹访问权限（SAF）说明对话框 */
public class SafGuideDialog extends DialogFragment {

    public interface Listener {
        void onSafGuideConfirm();

        void onSafGuideCancel();
    }

    /**
     * Set only through setListener and not stored in the arguments, so a newly created instance
     * starts with it null.
     */
    private Listener mListener;

    public static SafGuideDialog newInstance() {
        return new SafGuideDialog();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // Removes the title and makes the window transparent, so only the bg_menu_dialog
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.drawable.bg_menu_dialog);
        root.setPadding(48, 36, 48, 28);

        TextView title = new TextView(requireContext());
        title.setText(R.string.saf_guide_title);
        title.setTextSize(22f);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.WHITE);
        root.addView(title, params());

        addLine(root, getString(R.string.saf_guide_line1));
        addLine(root, getString(R.string.saf_guide_line2));
        addLine(root, getString(R.string.saf_guide_line3));

        TextView confirm = addButton(root, getString(R.string.saf_guide_confirm), v -> handleConfirm(v));
        addButton(root, getString(R.string.dialog_cancel), v -> handleCancel(v));

        // Posted so that focus is requested after the view is attached, making confirm, the first
        // button, the default choice.
        confirm.post(confirm::requestFocus);
        return root;
    }

    private void addLine(LinearLayout root, String text) {
        TextView line = new TextView(requireContext());
        line.setText(text);
        line.setTextSize(17f);
        line.setTextColor(0xFFDDDDDD);
        line.setPadding(0, 18, 0, 0);
        root.addView(line, params());
    }

    private TextView addButton(LinearLayout root, String text, View.OnClickListener click) {
        TextView btn = new TextView(requireContext());
        btn.setText(text);
        btn.setTextSize(20f);
        btn.setTextColor(Color.WHITE);
        btn.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        btn.setPadding(36, 20, 36, 20);
        btn.setFocusable(true);
        btn.setBackgroundResource(R.drawable.bg_menu_item);
        btn.setOnClickListener(click);
        LinearLayout.LayoutParams lp = params();
        // Each button gets a 24-pixel top margin on its own params object, because params()
        // returns a new instance on every call.
        lp.topMargin = 24;
        root.addView(btn, lp);
        return btn;
    }

    private static LinearLayout.LayoutParams params() {
        return new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void handleConfirm(View v) {
        // Dismissing first, with state loss allowed, lets the click close the dialog even after
        // the host has saved its state; the callback follows afterwards.
        dismissAllowingStateLoss();
        if (mListener != null) {
            mListener.onSafGuideConfirm();
        }
    }

    private void handleCancel(View v) {
        dismissAllowingStateLoss();
        // Without a listener, cancel only closes the dialog.
        if (mListener != null) {
            mListener.onSafGuideCancel();
        }
    }

    static void onConfirm(SafGuideDialog d, View v) { d.handleConfirm(v); }
    static void onCancel(SafGuideDialog d, View v) { d.handleCancel(v); }
    static void focusButton(TextView view) { view.requestFocus(); }
}
