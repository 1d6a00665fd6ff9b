// Stand-in for androidx.leanback.widget.ItemBridgeAdapter.ViewHolder (obfuscated h0_2): H = presenter,
// I = presenter view holder, J = bound item.
package androidx.leanback.widget;

import androidx.recyclerview.widget.RecyclerView;

public class h0_2 extends RecyclerView.ViewHolder {
    public final Presenter H;
    public final Presenter.ViewHolder I;
    public Object J;

    public h0_2(Presenter presenter, Presenter.ViewHolder holder) {
        super(holder.view);
        this.H = presenter;
        this.I = holder;
    }

    public final Presenter getPresenter() {
        return H;
    }

    public final Presenter.ViewHolder getViewHolder() {
        return I;
    }

    public final Object getItem() {
        return J;
    }
}
