// Stand-in for androidx.leanback.widget.ListRow (obfuscated j0_2): a header and the row's item adapter.
package androidx.leanback.widget;

public class j0_2 {
    public final a0_2 header;
    public final ObjectAdapter adapter;

    public j0_2(a0_2 header, ObjectAdapter adapter) {
        this.header = header;
        this.adapter = adapter;
    }
}
