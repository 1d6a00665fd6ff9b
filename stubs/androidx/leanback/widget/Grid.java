// Stand-in for androidx.leanback.widget.Grid: c = reversed flow.
package androidx.leanback.widget;

public class Grid {
    public boolean c;
}
