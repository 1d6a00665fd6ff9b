// Stand-in for androidx.leanback.widget.OnChildViewHolderSelectedListener.
package androidx.leanback.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lacks leanback's onChildViewHolderSelectedAndPositioned callback.
 */
public abstract class OnChildViewHolderSelectedListener {
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
    }
}
