// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior: p = the sheet view, r = setStateInternal
// (3 expanded shows the sheet, 5 hidden hides it).
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public static final int STATE_EXPANDED = 3, STATE_HIDDEN = 5;
    public WeakReference<View> p;
    public int state = STATE_HIDDEN;

    public void r(int newState) {
        state = newState;
        View v = p == null ? null : p.get();
        if (v != null) v.setVisibility(newState == STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }
}
