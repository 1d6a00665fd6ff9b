// Stand-in for androidx.recyclerview.widget.RecyclerView.LayoutManager (obfuscated n0_2): the child lookups, bounds
// and view removal its callers use, over the stand-in RecyclerView that holds one child per adapter item.
package androidx.recyclerview.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public abstract class n0_2 {
    /** ChildHelper: o = indexOfChild. */
    public static class ChildHelper {
        final ViewGroup group;

        ChildHelper(ViewGroup group) {
            this.group = group;
        }

        public int o(View child) {
            return group.indexOfChild(child);
        }
    }

    protected final RecyclerView view;
    public final ChildHelper a;
    public final RecyclerView.Recycler B;
    /** i_2 = item prefetch enabled, j/k = largest prefetch count seen and whether it was nested. */
    public boolean i_2;
    public int j;
    public boolean k;

    protected n0_2(RecyclerView view) {
        this.view = view;
        a = new ChildHelper(view);
        B = view.f;
        view.A = this;
    }

    /** findViewByPosition */
    public View s(int position) {
        RecyclerView.ViewHolder h = view.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** getItemCount */
    public int H() {
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    /** getDecoratedBoundsWithMargins */
    public void B(View child, Rect out) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        ViewGroup.MarginLayoutParams m = p instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) p : null;
        out.set(child.getLeft() - (m == null ? 0 : m.leftMargin), child.getTop() - (m == null ? 0 : m.topMargin),
                child.getRight() + (m == null ? 0 : m.rightMargin), child.getBottom() + (m == null ? 0 : m.bottomMargin));
    }

    /** scrapOrRecycleView: detach the child at index. */
    public void D0(RecyclerView.Recycler recycler, int index, View child) {
        if (index >= 0) view.removeViewAt(index);
    }

    /** removeAndRecycleView */
    public void x0(View child, RecyclerView.Recycler recycler) {
        view.removeView(child);
    }

    /** collectInitialPrefetchPositions */
    public void j(int adapterItemCount, Object registry) {
    }

    /** collectAdjacentPrefetchPositions */
    public void i(int dx, int dy, RecyclerView.State state, Object registry) {
    }
}
