// Stand-in for androidx.leanback.widget.GridLayoutManager: the obfuscated state and helpers that its grid-provider
// callbacks (app.player.DelegatingTarget m/p/q/r/s/w) touch, over the stand-in BaseGridView holding one child per item.
package androidx.leanback.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n0_2;

public class GridLayoutManager extends n0_2 {
    public static final Rect h0 = new Rect();
    public final BaseGridView r;
    /** Window alignment (the app's i2_2: j = main axis, m = second axis, each an h2_2). */
    public Object Y;
    public final Grid W = new Grid();
    public final a6.b_2 d0 = new a6.b_2();
    public final RecyclerView.State v;
    public final OrientationHelper t;
    /** Pending-move scroller. */
    public w_2 H;
    /** C = flags (bits 0-1 layout stage), F = focus position, J = child visibility, K = secondary scroll offset,
     * U = number of rows, s = orientation, w = position delta in pre-layout. */
    public int C, F = -1, J = -1, K, U = 1, s, w;

    public GridLayoutManager(BaseGridView grid, int orientation) {
        super(grid);
        r = grid;
        s = orientation;
        v = new RecyclerView.State(grid);
        t = new OrientationHelper(grid);
    }

    /** getRowStartSecondary: rows are stacked from 0, one row per grid here. */
    public int a1(int rowIndex) {
        return 0;
    }

    /** layoutChild */
    public void g1(View child, int rowIndex, int start, int end, int startSecondary) {
        if (s == 0) child.layout(start, startSecondary, end, startSecondary + child.getMeasuredHeight());
        else child.layout(startSecondary, start, startSecondary + child.getMeasuredWidth(), end);
    }

    /** updateScrollLimits: the stand-in grid scrolls by child bounds. */
    public void C1() {
    }

    /** processSelectionMoves: moves the focus position and returns the moves left. */
    public int m1(int moves, boolean preventScroll) {
        int n = H();
        if (n == 0) return moves;
        F = Math.max(0, Math.min(n - 1, F + moves));
        return 0;
    }

    /** hasCreatedLastItem */
    public boolean e1() {
        int n = H();
        return n == 0 || r.H(n - 1) != null;
    }

    /** hasFocus */
    public boolean R() {
        return r.hasFocus();
    }

    /** getViewForPosition */
    public View d1(int position) {
        return s(position);
    }

    /** addView / addDisappearingView */
    public void b(View child, int index, boolean disappearing) {
        if (child.getParent() == null) r.addView(child, index);
    }

    /** dispatchChildSelected */
    public void T0() {
        View child = s(F);
        if (child != null) r.onChildSelected(r.getChildViewHolder(child));
    }

    /** updateChildAlignments: children align to their own bounds here. */
    public void i1(View child) {
    }

    /** getDecoratedMeasuredWidthWithMargin */
    public static int X0(View child) {
        ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + m.leftMargin + m.rightMargin;
    }

    /** getDecoratedMeasuredHeightWithMargin */
    public static int W0(View child) {
        ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + m.topMargin + m.bottomMargin;
    }
}
