/*
 * Shows a one-column menu of focusable items for playback settings. The menu is rebuilt in place
 * as mMode switches between the main page and the play order, background music and slide interval
 * sub-pages. Starting values travel in the arguments Bundle from newInstance and are read in
 * onCreate. Each pick goes to the optional Listener and then dismisses the dialog, while the back
 * items only return mMode to the main page. The music and interval entries appear on the main page
 * only in image mode, and the static helpers at the end forward to the private handlers.
 */
package com.selvaro.localplayer;

import android.app.Dialog;
import android.graphics.Color;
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

import com.selvaro.localplayer.model.PlayOrder;
import com.selvaro.localplayer.util.LocalPlayerText;

import net.basicgo.unicast.R;

/**
 * 播放器盖板：图片支持播放顺序/背景音乐/播放间隔；音视频仅支持播放顺序。
 */
public class PlaybackMenuDialog extends DialogFragment {

    /**
     * Argument keys shared by newInstance and onCreate; the play order is stored as its int value
     * and mapped back with PlayOrder.fromValue.
     */
    public static final String ARG_IMAGE_MODE = "image_mode";
    public static final String ARG_PLAY_ORDER = "play_order";
    public static final String ARG_SLIDE_MS = "slide_ms";
    public static final String ARG_BGM_ENABLED = "bgm_enabled";

    private static final int MODE_MAIN = 0;
    private static final int MODE_PLAY_ORDER = 1;
    private static final int MODE_SLIDE = 2;
    private static final int MODE_BGM = 3;

    public interface Listener {
        void onPlayOrderChanged(PlayOrder order);

        void onSlideDurationChanged(int durationMs);

        void onBgmToggle(boolean enabled);
    }

    private boolean mImageMode;
    private PlayOrder mOrder = PlayOrder.SEQUENCE;
    private int mSlideMs;
    private boolean mBgmEnabled;
    /**
     * Selects which page rebuild draws; any value that matches no case falls back to the main
     * page.
     */
    private int mMode = MODE_MAIN;
    private Listener mListener;

    private LinearLayout mRoot;
    /**
     * The first item added on the current page, used as the focus target; rebuild clears it before
     * drawing.
     */
    private TextView mFirstItem;

    public static PlaybackMenuDialog newInstance(boolean imageMode, PlayOrder order,
                                                 int slideMs, boolean bgmEnabled) {
        PlaybackMenuDialog dialog = new PlaybackMenuDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IMAGE_MODE, imageMode);
        args.putInt(ARG_PLAY_ORDER, order.value);
        args.putInt(ARG_SLIDE_MS, slideMs);
        args.putBoolean(ARG_BGM_ENABLED, bgmEnabled);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the field defaults stand: sequence order, interval 0, music off and no
        // image mode.
        if (args != null) {
            mImageMode = args.getBoolean(ARG_IMAGE_MODE, false);
            mOrder = PlayOrder.fromValue(args.getInt(ARG_PLAY_ORDER, PlayOrder.SEQUENCE.value));
            mSlideMs = args.getInt(ARG_SLIDE_MS, 0);
            mBgmEnabled = args.getBoolean(ARG_BGM_ENABLED, false);
        }
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRoot = new LinearLayout(requireContext());
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundResource(R.drawable.bg_menu_dialog);
        mRoot.setPadding(4, 10, 4, 10);
        rebuild();
        return mRoot;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Focuses the first item again when the dialog starts, in addition to the request that
        // rebuild posts.
        if (mFirstItem != null) {
            mFirstItem.requestFocus();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // No title bar and a transparent window, so only the bg_menu_dialog background on
            // mRoot is visible.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    private void rebuild() {
        // Clearing all views and mFirstItem first means each page starts empty and its first added
        // item becomes the focus target; the focus request is posted so it runs after the new
        // views are attached.
        mRoot.removeAllViews();
        mFirstItem = null;
        switch (mMode) {
            case MODE_PLAY_ORDER:
                buildPlayOrderMenu();
                break;
            case MODE_SLIDE:
                buildSlideMenu();
                break;
            case MODE_BGM:
                buildBgmMenu();
                break;
            case MODE_MAIN:
            default:
                buildMainMenu();
                break;
        }
        TextView firstItem = mFirstItem;
        if (firstItem != null) {
            firstItem.post(() -> firstItem.requestFocus());
        }
    }

    private void buildMainMenu() {
        addItem(getString(R.string.lp_play_order_fmt, playOrderLabel(mOrder)), v -> showPlayOrderMenu(v));
        if (mImageMode) {
            addItem(getString(R.string.lp_bgm_fmt, getString(mBgmEnabled ? R.string.lp_on : R.string.lp_off)),
                v -> showBgmMenu(v));
            addItem(getString(R.string.lp_slide_fmt, slideLabel()), v -> showSlideMenu(v));
        }
        addItem(getString(R.string.lp_menu_close), v -> dismiss());
    }

    private void buildPlayOrderMenu() {
        for (PlayOrder order : PlayOrder.values()) {
            // The current order gets a check mark; for example, if mOrder is SEQUENCE, only that
            // row shows its label followed by the mark.
            String label = playOrderLabel(order) + (order == mOrder ? "   \u2713" : "");
            addItem(label, v -> onPlayOrderPicked(order, v));
        }
        addItem(getString(R.string.dmp_key_back), v -> showMainMenu(v));
    }

    private void buildBgmMenu() {
        // A single item whose label offers the opposite of the current music state.
        addItem(getString(mBgmEnabled ? R.string.lp_bgm_disable : R.string.lp_bgm_enable),
            v -> toggleBgmEnabled(v));
        addItem(getString(R.string.dmp_key_back), v -> showMainMenu(v));
    }

    private void buildSlideMenu() {
        // Values are milliseconds; 0 shares the lp_slide_off label that slideLabel uses for case
        // 0.
        addItem(getString(R.string.lp_slide_off), v -> onSlidePicked(0));
        addItem("2s", v -> onSlidePicked(2000));
        addItem("5s", v -> onSlidePicked(5000));
        addItem("10s", v -> onSlidePicked(10000));
        addItem(getString(R.string.dmp_key_back), v -> showMainMenu(v));
    }

    private void addItem(String text, View.OnClickListener click) {
        TextView item = new TextView(requireContext());
        item.setText(text);
        item.setTextSize(20f);
        item.setTextColor(Color.WHITE);
        item.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        item.setPadding(36, 20, 36, 20);
        item.setFocusable(true);
        item.setBackgroundResource(R.drawable.bg_menu_item);
        item.setOnClickListener(click);
        mRoot.addView(item, new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
        // Only the first call after each rebuild sets mFirstItem, since rebuild resets it to null.
        if (mFirstItem == null) {
            mFirstItem = item;
        }
    }

    private void showMainMenu(View v) {
        mMode = MODE_MAIN;
        rebuild();
    }

    private void showPlayOrderMenu(View v) {
        mMode = MODE_PLAY_ORDER;
        rebuild();
    }

    private void showBgmMenu(View v) {
        mMode = MODE_BGM;
        rebuild();
    }

    private void showSlideMenu(View v) {
        mMode = MODE_SLIDE;
        rebuild();
    }

    private void onPlayOrderPicked(PlayOrder order, View v) {
        // The listener is optional; without one the pick is dropped, but the dialog still closes.
        if (mListener != null) {
            mListener.onPlayOrderChanged(order);
        }
        dismiss();
    }

    private void toggleBgmEnabled(View v) {
        // mBgmEnabled flips before the callback, so the listener receives the new state: true
        // becomes false and false becomes true.
        boolean enabled = !mBgmEnabled;
        mBgmEnabled = enabled;
        if (mListener != null) {
            mListener.onBgmToggle(enabled);
        }
        dismiss();
    }

    private void onSlidePicked(int durationMs) {
        if (mListener != null) {
            mListener.onSlideDurationChanged(durationMs);
        }
        dismiss();
    }

    private String playOrderLabel(PlayOrder order) {
        return getString(LocalPlayerText.playOrderLabel(order));
    }

    private String slideLabel() {
        // Values other than the four menu choices are shown raw; for example, 3000 becomes
        // "3000ms".
        switch (mSlideMs) {
            case 0:
                return getString(R.string.lp_slide_off);
            case 2000:
                return "2s";
            case 5000:
                return "5s";
            case 10000:
                return "10s";
            default:
                return mSlideMs + "ms";
        }
    }

    /**
     * Package-level entry points that call the private handlers directly; the View argument is
     * passed through and none of the handlers reads it.
     */
    static void openPlayOrderMenu(PlaybackMenuDialog d, View v) { d.showPlayOrderMenu(v); }
    static void openBgmMenu(PlaybackMenuDialog d, View v) { d.showBgmMenu(v); }
    static void openSlideMenu(PlaybackMenuDialog d, View v) { d.showSlideMenu(v); }
    static void backToMainFromPlayOrder(PlaybackMenuDialog d, View v) { d.showMainMenu(v); }
    static void backToMainFromBgm(PlaybackMenuDialog d, View v) { d.showMainMenu(v); }
    static void backToMainFromSlide(PlaybackMenuDialog d, View v) { d.showMainMenu(v); }
    static void toggleBgm(PlaybackMenuDialog d, View v) { d.toggleBgmEnabled(v); }
    static void selectSlideOff(PlaybackMenuDialog d, View v) { d.onSlidePicked(0); }
    static void selectSlide2s(PlaybackMenuDialog d, View v) { d.onSlidePicked(2000); }
    static void selectSlide5s(PlaybackMenuDialog d, View v) { d.onSlidePicked(5000); }
    static void selectSlide10s(PlaybackMenuDialog d, View v) { d.onSlidePicked(10000); }
    static void dismiss(PlaybackMenuDialog d, View v) { d.dismiss(); }
    static void focusMenuItem(TextView view) { view.requestFocus(); }
    public static void selectPlayOrder(PlaybackMenuDialog d, PlayOrder order, View v) { d.onPlayOrderPicked(order, v); }
}
