// Stand-in for androidx.leanback.widget.ItemBridgeAdapter: a RecyclerView adapter over an ObjectAdapter that asks
// each item's Presenter for its view (field g = the AdapterListener).
package androidx.leanback.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ItemBridgeAdapter extends RecyclerView.Adapter<h0_2> {
    public static class AdapterListener {
        public void onCreate(h0_2 holder) {
        }

        public void onBind(h0_2 holder) {
        }

        public void onUnbind(h0_2 holder) {
        }

        public void onAttachedToWindow(h0_2 holder) {
        }
    }

    public ObjectAdapter adapter;
    public AdapterListener g;
    private final ArrayList<Presenter> presenters = new ArrayList<>();
    private final ObjectAdapter.DataObserver observer = new ObjectAdapter.DataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            notifyItemRangeChanged(start, count);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            notifyItemRangeInserted(start, count);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            notifyItemRangeRemoved(start, count);
        }
    };

    public ItemBridgeAdapter(ObjectAdapter adapter) {
        setAdapter(adapter);
    }

    public ItemBridgeAdapter() {
    }

    public void setAdapter(ObjectAdapter adapter) {
        if (this.adapter == adapter) return;
        if (this.adapter != null) this.adapter.unregisterObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerObserver(observer);
        notifyDataSetChanged();
    }

    public void setAdapterListener(AdapterListener listener) {
        this.g = listener;
    }

    @Override
    public int getItemCount() {
        return adapter == null ? 0 : adapter.size();
    }

    @Override
    public int getItemViewType(int position) {
        Presenter p = adapter.getPresenter(adapter.get(position));
        int i = presenters.indexOf(p);
        if (i < 0) {
            presenters.add(p);
            i = presenters.size() - 1;
        }
        return i;
    }

    @Override
    public h0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        Presenter p = presenters.get(viewType);
        h0_2 holder = new h0_2(p, p.onCreateViewHolder(parent));
        if (g != null) g.onCreate(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(h0_2 holder, int position) {
        // Unlike leanback, a holder that still carries an item is unbound from its presenter
        // before binding again.
        if (holder.J != null) holder.H.onUnbindViewHolder(holder.I);
        holder.J = adapter.get(position);
        holder.H.onBindViewHolder(holder.I, holder.J);
        if (g != null) g.onBind(holder);
    }

    @Override
    public void onViewRecycled(h0_2 holder) {
        holder.H.onUnbindViewHolder(holder.I);
        if (g != null) g.onUnbind(holder);
        holder.J = null;
    }

    /**
     * No detach override exists, so presenters' onViewDetachedFromWindow is never called here;
     * leanback's adapter calls it and notifies its listener.
     */
    @Override
    public void onViewAttachedToWindow(h0_2 holder) {
        holder.H.onViewAttachedToWindow(holder.I);
        if (g != null) g.onAttachedToWindow(holder);
    }
}
