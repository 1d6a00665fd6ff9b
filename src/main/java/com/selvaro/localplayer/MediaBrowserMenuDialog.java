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

import com.selvaro.localplayer.model.SortBy;

import net.basicgo.unicast.R;

/**
 * 浏览页菜单：列表/网格切换、排序方式、升降序、整盘授权（SAF）与移除授权。
 */
public class MediaBrowserMenuDialog extends DialogFragment {

    public static final String ARG_GRID = "grid";
    public static final String ARG_SORT_BY = "sort_by";
    public static final String ARG_ASC = "asc";
    public static final String ARG_SAF_ROOT = "saf_root";

    public interface Listener {
        void onToggleViewMode();

        void onSortBy(SortBy sortBy, boolean ascending);

        void onAddFolder();

        void onRemoveSafGrant();
    }

    private boolean mGrid;
    private SortBy mSortBy = SortBy.NAME;
    private boolean mAscending = true;
    private boolean mSafRoot;
    private boolean mSortMode;
    private Listener mListener;

    private LinearLayout mRoot;
    private TextView mFirstItem;

    public static MediaBrowserMenuDialog newMenuInstance(boolean grid, SortBy sortBy,
                                                         boolean ascending, boolean safRoot) {
        MediaBrowserMenuDialog dialog = new MediaBrowserMenuDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_GRID, grid);
        args.putInt(ARG_SORT_BY, sortBy.value);
        args.putBoolean(ARG_ASC, ascending);
        args.putBoolean(ARG_SAF_ROOT, safRoot);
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
        if (args != null) {
            mGrid = args.getBoolean(ARG_GRID, false);
            mSortBy = SortBy.fromValue(args.getInt(ARG_SORT_BY, SortBy.NAME.value));
            mAscending = args.getBoolean(ARG_ASC, true);
            mSafRoot = args.getBoolean(ARG_SAF_ROOT, false);
        }
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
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

    private void rebuild() {
        mRoot.removeAllViews();
        mFirstItem = null;
        if (mSortMode) {
            SortBy[] keys = {SortBy.NAME, SortBy.SIZE, SortBy.DATE};
            for (int i = 0; i < keys.length; i++) {
                addItem(sortLabel(keys[i]) + (keys[i] == mSortBy ? "   \u2713" : ""),
                    new MediaBrowserMenuClickListener(this, 4 + i));
            }
            addItem(getString(mAscending ? R.string.usb_menu_sort_desc : R.string.usb_menu_sort_asc),
                new MediaBrowserMenuClickListener(this, 7));
            addItem(getString(R.string.dmp_key_back), new MediaBrowserMenuClickListener(this, 3));
        } else {
            addItem(getString(mGrid ? R.string.usb_menu_list : R.string.usb_menu_grid),
                new MediaBrowserMenuClickListener(this, mGrid ? 1 : 0));
            addItem(getString(R.string.usb_menu_sort_fmt, sortLabel(mSortBy) + (mAscending ? " \u2191" : " \u2193")),
                new MediaBrowserMenuClickListener(this, 2));
            addItem(getString(R.string.usb_menu_grant_disks), new MediaBrowserMenuClickListener(this, 8));
            if (mSafRoot) {
                addItem(getString(R.string.usb_menu_remove_grant), v -> {
                    dismiss();
                    if (mListener != null) mListener.onRemoveSafGrant();
                });
            }
            addItem(getString(R.string.lp_menu_close), new MediaBrowserMenuClickListener(this, 9));
        }
        if (mFirstItem != null) {
            mFirstItem.post(new ViewUpdateRunnable(mFirstItem, 1));
        }
    }

    private String sortLabel(SortBy sortBy) {
        return getString(sortBy == SortBy.SIZE ? R.string.usb_sort_size
            : sortBy == SortBy.DATE ? R.string.usb_sort_date : R.string.usb_sort_name);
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
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (mFirstItem == null) {
            mFirstItem = item;
        }
    }

    private void pickSort(SortBy sortBy, boolean ascending) {
        dismiss();
        if (mListener != null) mListener.onSortBy(sortBy, ascending);
    }

    public static void switchToGrid(MediaBrowserMenuDialog d, View v) { d.dismiss(); if (d.mListener != null) d.mListener.onToggleViewMode(); }
    public static void switchToList(MediaBrowserMenuDialog d, View v) { switchToGrid(d, v); }
    public static void openSortMenu(MediaBrowserMenuDialog d, View v) { d.mSortMode = true; d.rebuild(); }
    public static void closeSortMenu(MediaBrowserMenuDialog d, View v) { d.mSortMode = false; d.rebuild(); }
    public static void doSortByName(MediaBrowserMenuDialog d, View v) { d.pickSort(SortBy.NAME, d.mAscending); }
    public static void doSortBySize(MediaBrowserMenuDialog d, View v) { d.pickSort(SortBy.SIZE, d.mAscending); }
    public static void doSortByDate(MediaBrowserMenuDialog d, View v) { d.pickSort(SortBy.DATE, d.mAscending); }
    public static void doToggleAsc(MediaBrowserMenuDialog d, View v) { d.pickSort(d.mSortBy, !d.mAscending); }
    public static void grantAllWholeDisks(MediaBrowserMenuDialog d, View v) { d.dismiss(); if (d.mListener != null) d.mListener.onAddFolder(); }
    public static void dismiss(MediaBrowserMenuDialog d, View v) { d.dismiss(); }

    public static void focusFirstItem(TextView view) {
        view.requestFocus();
    }
}
