// Stand-in for androidx.leanback.widget.Grid.Provider (obfuscated n1): q = getCount, p = createItem, m = addItem,
// w = removeItem, r = getEdge, s = getSize.
package androidx.leanback.widget;

public interface n1 {
    int q();

    int p(int index, boolean append, Object[] item, boolean disappearingItem);

    void m(Object item, int index, int length, int rowIndex, int edge);

    void w(int index);

    int r(int index);

    int s(int index);
}
