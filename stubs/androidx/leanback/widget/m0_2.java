// Stand-in for androidx.leanback.widget.RowPresenter.ViewHolder (obfuscated m0_2; w = item-selected listener) as
// built by the ListRowPresenter stand-in: a header and a horizontal grid of the row's items.
package androidx.leanback.widget;

import android.view.View;
import android.widget.TextView;

public class m0_2 extends Presenter.ViewHolder {
    public BaseOnItemViewSelectedListener w;
    public final TextView header;
    public final HorizontalGridView grid;
    public final ItemBridgeAdapter bridge = new ItemBridgeAdapter();
    public Object row;

    public m0_2(View view, TextView header, HorizontalGridView grid) {
        super(view);
        this.header = header;
        this.grid = grid;
        grid.setAdapter(bridge);
        grid.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(androidx.recyclerview.widget.RecyclerView parent,
                    androidx.recyclerview.widget.RecyclerView.ViewHolder child, int position, int subposition) {
                h0_2 item = (h0_2) child;
                if (w != null) w.onItemSelected(item.I, item.J, m0_2.this, row);
            }
        });
    }
}
