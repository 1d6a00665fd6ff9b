// Stand-in for androidx.leanback.widget.ListRowPresenter (obfuscated n0_2; b = getRowViewHolder, n and e = flags):
// one header line and a horizontal grid per ListRow.
package androidx.leanback.widget;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class n0_2 extends Presenter {
    public boolean n = true;
    public boolean e;

    /**
     * A plain cast; the library first unwraps a holder wrapped in a container with its header.
     */
    public final m0_2 b(Presenter.ViewHolder holder) {
        return (m0_2) holder;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout box = new LinearLayout(parent.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView header = new TextView(parent.getContext());
        HorizontalGridView grid = new HorizontalGridView(parent.getContext());
        grid.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.addView(header);
        box.addView(grid);
        return new m0_2(box, header, grid);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        m0_2 vh = (m0_2) holder;
        j0_2 row = (j0_2) item;
        vh.row = row;
        vh.header.setText(row.header == null ? null : row.header.name);
        vh.bridge.setAdapter(row.adapter);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {
        m0_2 vh = (m0_2) holder;
        vh.row = null;
        vh.bridge.setAdapter(null);
    }
}
