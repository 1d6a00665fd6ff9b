// Stand-in for GridLayoutManager.PendingMoveSmoothScroller (obfuscated androidx.leanback.widget.w_2): u = owner,
// b = grid view, s = staggered, t = pending moves, a = target position, j() = stop.
package androidx.leanback.widget;

import androidx.recyclerview.widget.RecyclerView;

public class w_2 {
    public final GridLayoutManager u;
    public final RecyclerView b;
    public boolean s;
    public int t;
    public int a = -1;

    public w_2(GridLayoutManager owner, int moves) {
        u = owner;
        b = owner.r;
        t = moves;
    }

    public void j() {
        if (a >= 0) b.scrollToPosition(a);
        if (u.H == this) u.H = null;
    }
}
