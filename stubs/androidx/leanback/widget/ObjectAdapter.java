// Stand-in for androidx.leanback.widget.ObjectAdapter: items plus a presenter selector and change observers
// (field a = the observable; a.e(start, count) = notifyItemRangeInserted).
package androidx.leanback.widget;

import java.util.ArrayList;

public abstract class ObjectAdapter {
    public abstract static class DataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    }

    public static final class DataObservable {
        final ArrayList<DataObserver> observers = new ArrayList<>();

        public void b() {
            for (DataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        public void c(int start, int count) {
            for (DataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(start, count);
        }

        public void e(int start, int count) {
            for (DataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(start, count);
        }

        public void f(int start, int count) {
            for (DataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(start, count);
        }
    }

    public final DataObservable a = new DataObservable();
    private PresenterSelector selector;

    public ObjectAdapter(PresenterSelector selector) {
        this.selector = selector;
    }

    public ObjectAdapter(Presenter presenter) {
        this(PresenterSelector.of(presenter));
    }

    public ObjectAdapter() {
    }

    public final PresenterSelector getPresenterSelector() {
        return selector;
    }

    public final void setPresenterSelector(PresenterSelector selector) {
        // Null is accepted and observers are notified even on the first set; leanback throws on
        // null and notifies only when a selector is replaced.
        this.selector = selector;
        notifyChanged();
    }

    public final Presenter getPresenter(Object item) {
        return selector == null ? null : selector.getPresenter(item);
    }

    public abstract int size();

    public abstract Object get(int position);

    public final void registerObserver(DataObserver observer) {
        // Duplicates are added and unknown observers ignored here; leanback's observable throws on
        // both.
        a.observers.add(observer);
    }

    public final void unregisterObserver(DataObserver observer) {
        a.observers.remove(observer);
    }

    protected final void notifyChanged() {
        a.b();
    }

    public final void notifyItemRangeChanged(int start, int count) {
        a.c(start, count);
    }

    protected final void notifyItemRangeInserted(int start, int count) {
        a.e(start, count);
    }

    protected final void notifyItemRangeRemoved(int start, int count) {
        a.f(start, count);
    }
}
