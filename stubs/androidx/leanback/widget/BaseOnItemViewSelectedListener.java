// Stand-in for androidx.leanback.widget.BaseOnItemViewSelectedListener.
package androidx.leanback.widget;

public interface BaseOnItemViewSelectedListener<T> {
    void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, m0_2 rowViewHolder, T row);
}
