// Stand-in for androidx.leanback.widget.ArrayObjectAdapter (field c = the item list).
package androidx.leanback.widget;

import java.util.ArrayList;
import java.util.Collection;

public class ArrayObjectAdapter extends ObjectAdapter {
    /**
     * The item list is a public field here, while the library keeps it private; editing it
     * directly sends no change notifications.
     */
    public final ArrayList c = new ArrayList();

    public ArrayObjectAdapter(PresenterSelector selector) {
        super(selector);
    }

    public ArrayObjectAdapter(Presenter presenter) {
        super(presenter);
    }

    public ArrayObjectAdapter() {
    }

    @Override
    public int size() {
        return c.size();
    }

    @Override
    public Object get(int position) {
        return c.get(position);
    }

    public int indexOf(Object item) {
        return c.indexOf(item);
    }

    public void add(Object item) {
        add(c.size(), item);
    }

    public void add(int index, Object item) {
        c.add(index, item);
        notifyItemRangeInserted(index, 1);
    }

    public void addAll(int index, Collection items) {
        int n = items.size();
        if (n == 0) return;
        c.addAll(index, items);
        notifyItemRangeInserted(index, n);
    }

    public boolean remove(Object item) {
        int i = c.indexOf(item);
        if (i < 0) return false;
        c.remove(i);
        notifyItemRangeRemoved(i, 1);
        return true;
    }

    public void replace(int position, Object item) {
        c.set(position, item);
        notifyItemRangeChanged(position, 1);
    }

    public void clear() {
        int n = c.size();
        if (n == 0) return;
        c.clear();
        notifyItemRangeRemoved(0, n);
    }

    public void notifyArrayItemRangeChanged(int start, int count) {
        notifyItemRangeChanged(start, count);
    }
}
