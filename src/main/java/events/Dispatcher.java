/*
 * Moves focus onto a volume card's bar when the leanback grid selects that card. The selected item
 * is only logged.
 */
package events;

import android.util.Log;
import android.view.View;

import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.m0_2;

import volume.VolumeCardView;

/** Row listener of the volume grid: the selected card hands focus to its volume bar. */
public final class Dispatcher implements BaseOnItemViewSelectedListener<Object> {
    public final int kind;

    public Dispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, m0_2 rowViewHolder, Object row) {
        // Null holders and views other than VolumeCardView are ignored, so other row types never
        // take focus.
        if (itemViewHolder == null || !(itemViewHolder.view instanceof VolumeCardView)) return;
        View bar = ((VolumeCardView) itemViewHolder.view).getVolumeBar();
        Log.d("VolumeGrid", "selected " + item);
        // A card without a bar keeps focus on the card itself.
        if (bar != null) bar.requestFocus();
    }
}
