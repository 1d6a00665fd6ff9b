// Stand-in for androidx.leanback.app.RowsFragment (obfuscated d_2, platform Fragment flavour): b = rows adapter,
// e = the VerticalGridView, f = the bridge adapter, c() = put adapter and selection on the grid, z = item-selected
// listener handed to every row view holder, C = the bridge's adapter listener, u = pending selection.
package androidx.leanback.app;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.h0_2;
import androidx.leanback.widget.i0_2;
import androidx.leanback.widget.m0_2;

public class d_2 extends Fragment {
    public ObjectAdapter b;
    public View e;
    public final i0_2 f = new i0_2();
    public Object u;
    public BaseOnItemViewSelectedListener z;
    public final ItemBridgeAdapter.AdapterListener C = new ItemBridgeAdapter.AdapterListener() {
        @Override
        public void onBind(h0_2 holder) {
            if (holder.I instanceof m0_2 && z != null) ((m0_2) holder.I).w = z;
        }
    };

    public d_2() {
        f.g = C;
    }

    public final void c() {
        VerticalGridView grid = (VerticalGridView) e;
        if (grid.getAdapter() != f) grid.setAdapter(f);
        if (f.getItemCount() > 0 && grid.getSelectedPosition() < 0) grid.setSelectedPosition(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VerticalGridView grid = new VerticalGridView(inflater.getContext());
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        e = grid;
        if (b != null) f.setAdapter(b);
        c();
        return grid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        e = null;
    }
}
