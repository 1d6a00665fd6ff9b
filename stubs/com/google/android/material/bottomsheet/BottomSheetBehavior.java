// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior: the inset settings its window-insets
// listener reads and writes (p/q/r = pad bottom/left/right by the insets, t/u/v = margin left/right/top by them,
// w = bottom inset, x = top inset, n = gesture bottom inset), E = setState, L = updatePeekHeight.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public static final int STATE_EXPANDED = 3, STATE_COLLAPSED = 4, STATE_HIDDEN = 5;
    public boolean p, q, r, t, u, v;
    public int w, x, n;
    public int peekHeight, state = STATE_COLLAPSED;
    /** Peek height with the bottom insets added. */
    public int effectivePeekHeight;

    public void E(int newState) {
        state = newState;
    }

    public void L() {
        effectivePeekHeight = peekHeight + (p ? w : 0) + n;
    }
}
