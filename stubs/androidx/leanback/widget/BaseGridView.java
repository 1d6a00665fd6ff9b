// Stand-in for androidx.leanback.widget.BaseGridView: the focused child is the selected position.
package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseGridView extends RecyclerView {
    private int selected = -1;
    private final ArrayList<OnChildViewHolderSelectedListener> selectedListeners = new ArrayList<>();

    public BaseGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
        new GridLayoutManager(this, orientation);
    }

    public int getSelectedPosition() {
        return selected;
    }

    public void setSelectedPosition(int position) {
        setSelectedPosition(position, (ViewHolderTask) null);
    }

    /**
     * No animated scroll here; leanback scrolls smoothly to the position.
     */
    public void setSelectedPositionSmooth(int position) {
        setSelectedPosition(position);
    }

    public void setSelectedPosition(int position, ViewHolderTask task) {
        selected = position;
        // Without a view holder for that item, this stub only records the position and neither
        // scrolls nor runs the task; leanback scrolls there and runs the task once the holder
        // exists.
        ViewHolder h = findViewHolderForAdapterPosition(position);
        if (h == null) return;
        if (hasFocus()) h.itemView.requestFocus();
        scrollToPosition(position);
        if (task != null) task.run(h);
    }

    /** Obfuscated setSelectedPosition(int, ViewHolderTask). */
    public final void s0(int position, ViewHolderTask task) {
        setSelectedPosition(position, task);
    }

    /** Obfuscated findViewHolderForAdapterPosition(int). */
    public final ViewHolder H(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    /** Obfuscated getChildViewHolder(View). */
    public final ViewHolder L(android.view.View child) {
        return getChildViewHolder(child);
    }

    public void setItemSpacing(int spacing) {
        this.spacing = spacing;
        requestLayout();
    }

    public void addOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        selectedListeners.add(listener);
    }

    public void setOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        selectedListeners.clear();
        if (listener != null) selectedListeners.add(listener);
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        ViewHolder h = findViewHolderForAdapterPosition(Math.max(selected, 0));
        if (h != null && h.itemView.requestFocus(direction)) return true;
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    protected void onChildSelected(ViewHolder holder) {
        selected = holder.getAdapterPosition();
        for (OnChildViewHolderSelectedListener l : new ArrayList<>(selectedListeners))
            l.onChildViewHolderSelected(this, holder, selected, 0);
    }
}
