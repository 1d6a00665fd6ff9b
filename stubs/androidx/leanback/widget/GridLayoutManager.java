// Stand-in for androidx.leanback.widget.GridLayoutManager (members the first-commit code touches).
package androidx.leanback.widget;

public class GridLayoutManager {
}
