// Stand-in for androidx.recyclerview.widget.RecyclerView: keeps one child view per adapter item (no recycling), lays
// them out in a vertical grid of spanCount columns or in a horizontal row, and scrolls the focused child into view.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.IdentityHashMap;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }

        public final int getAbsoluteAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return viewType;
        }

        /** isRemoved: items here are never kept after removal. */
        public final boolean i() {
            return false;
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        public ViewHolder a;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /** Layout state: g = isPreLayout, b() = getItemCount. */
    public static class State {
        final RecyclerView view;
        public boolean g;

        public State(RecyclerView view) {
            this.view = view;
        }

        public int b() {
            return view.adapter == null ? 0 : view.adapter.getItemCount();
        }
    }

    /** The view pool; views here are never recycled. */
    public static class Recycler {
        /** updateViewCacheSize */
        public void p() {
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** getItemCount */
        public final int a() {
            return getItemCount();
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        /**
         * The flag is dropped; the library stores it and throws IllegalStateException if observers
         * are already registered.
         */
        public void setHasStableIds(boolean hasStableIds) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(start, count);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(start, count);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(start, count);
        }
    }

    private Adapter adapter;
    public n0_2 A;
    public final Recycler f = new Recycler();
    /** z_3 = adapter, m = adapter helper, u0 = layout state. */
    public Adapter z_3;
    public final AdapterHelper m = new AdapterHelper();
    public final State u0 = new State(this);

    /** AdapterHelper: m = hasPendingUpdates; changes apply at once here. */
    public static class AdapterHelper {
        public boolean m() {
            return false;
        }
    }

    /** hasPendingAdapterUpdates */
    public boolean O() {
        return false;
    }
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final IdentityHashMap<View, ViewHolder> byView = new IdentityHashMap<>();
    protected int spanCount = 1;
    protected int orientation = VERTICAL;
    protected int spacing;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            for (int i = start; i < start + count && i < holders.size(); i++) bindAt(i);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            rebuild();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            rebuild();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = z_3 = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public ViewHolder getChildViewHolder(View child) {
        // A view that is not a child gives null; the library throws IllegalArgumentException when
        // the view has another parent.
        return byView.get(child);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder h = byView.get(child);
        return h == null ? -1 : h.position;
    }

    public void scrollToPosition(int position) {
        ViewHolder h = findViewHolderForAdapterPosition(position);
        if (h != null) scrollIntoView(h.itemView);
    }

    public void smoothScrollToPosition(int position) {
        // Jumps at once, with no animation.
        scrollToPosition(position);
    }

    private void recycleAll() {
        // onViewDetachedFromWindow is never called on removal, unlike the library, which calls it
        // as each view leaves the window.
        for (ViewHolder h : holders) adapter.onViewRecycled(h);
        holders.clear();
        byView.clear();
        removeAllViews();
    }

    private void rebuild() {
        if (adapter == null) {
            holders.clear();
            byView.clear();
            removeAllViews();
            return;
        }
        View focused = findFocus();
        int focusedPos = focused == null ? -1 : positionOf(focused);
        // Each insert, remove or full change drops and recreates every holder; the library keeps
        // and rebinds existing ones.
        recycleAll();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder h = create(i);
            holders.add(h);
            addView(h.itemView);
            adapter.onBindViewHolder(h, i);
            // Called right after binding whether or not the view is in a window; the library calls
            // it when the view is attached.
            adapter.onViewAttachedToWindow(h);
        }
        if (focusedPos >= 0 && !holders.isEmpty()) holders.get(Math.min(focusedPos, holders.size() - 1)).itemView.requestFocus();
    }

    private ViewHolder create(int position) {
        int type = adapter.getItemViewType(position);
        ViewHolder h = adapter.onCreateViewHolder(this, type);
        h.viewType = type;
        h.position = position;
        byView.put(h.itemView, h);
        return h;
    }

    private void bindAt(int position) {
        ViewHolder h = holders.get(position);
        if (adapter.getItemViewType(position) != h.viewType) {
            boolean hadFocus = h.itemView.hasFocus();
            adapter.onViewRecycled(h);
            byView.remove(h.itemView);
            removeView(h.itemView);
            h = create(position);
            holders.set(position, h);
            addView(h.itemView, position);
            adapter.onBindViewHolder(h, position);
            adapter.onViewAttachedToWindow(h);
            if (hadFocus) h.itemView.requestFocus();
            return;
        }
        adapter.onBindViewHolder(h, position);
    }

    int positionOf(View descendant) {
        View v = descendant;
        while (v != null && v.getParent() != this) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        ViewHolder h = v == null ? null : byView.get(v);
        return h == null ? -1 : h.position;
    }

    /**
     * Layout is built in here as a grid or row; the library leaves measuring and placing items to
     * its LayoutManager.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int used = 0, lineSize = 0, maxCross = 0;
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            if (orientation == HORIZONTAL) {
                c.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), lp.height));
                used += c.getMeasuredWidth() + (i > 0 ? spacing : 0);
                maxCross = Math.max(maxCross, c.getMeasuredHeight());
            } else {
                int colWidth = spanCount > 1 ? inner / spanCount : inner;
                int cw = spanCount > 1 || lp.width == LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec(colWidth, MeasureSpec.EXACTLY)
                        : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(inner, MeasureSpec.AT_MOST), 0, lp.width);
                c.measure(cw, lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                lineSize = Math.max(lineSize, c.getMeasuredHeight());
                maxCross = Math.max(maxCross, c.getMeasuredWidth());
                if ((i + 1) % spanCount == 0 || i == n - 1) {
                    used += lineSize + (used > 0 ? spacing : 0);
                    lineSize = 0;
                }
            }
        }
        int wantW = orientation == HORIZONTAL ? used : maxCross * Math.max(1, spanCount);
        int wantH = orientation == HORIZONTAL ? maxCross : used;
        setMeasuredDimension(resolveSize(wantW + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(wantH + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft(), y = getPaddingTop(), lineSize = 0;
        int inner = r - l - getPaddingLeft() - getPaddingRight();
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (orientation == HORIZONTAL) {
                c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
                x += c.getMeasuredWidth() + spacing;
            } else {
                int col = i % spanCount;
                int cx = getPaddingLeft() + (spanCount > 1 ? col * (inner / spanCount) : 0);
                c.layout(cx, y, cx + c.getMeasuredWidth(), y + c.getMeasuredHeight());
                lineSize = Math.max(lineSize, c.getMeasuredHeight());
                if (col == spanCount - 1 || i == n - 1) {
                    y += lineSize + spacing;
                    lineSize = 0;
                }
            }
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        scrollIntoView(child);
        ViewHolder h = byView.get(child);
        if (h != null) onChildSelected(h);
    }

    /** Called when the item holding focus changes. */
    protected void onChildSelected(ViewHolder holder) {
    }

    private void scrollIntoView(View child) {
        if (orientation == HORIZONTAL) {
            int w = getWidth();
            // Before the first layout nothing scrolls and the request is not kept, while the
            // library's layout managers apply a pending scroll position on the next layout.
            if (w == 0) return;
            int sx = getScrollX();
            if (child.getLeft() < sx) scrollTo(child.getLeft() - getPaddingLeft(), 0);
            else if (child.getRight() > sx + w) scrollTo(child.getRight() - w + getPaddingRight(), 0);
        } else {
            int h = getHeight();
            if (h == 0) return;
            int sy = getScrollY();
            if (child.getTop() < sy) scrollTo(0, Math.max(0, child.getTop() - getPaddingTop()));
            else if (child.getBottom() > sy + h) scrollTo(0, child.getBottom() - h + getPaddingBottom());
        }
    }
}
