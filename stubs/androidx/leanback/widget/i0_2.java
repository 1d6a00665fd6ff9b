// Stand-in for androidx.leanback.widget.ItemBridgeAdapter under its obfuscated name i0_2 (r = setAdapter,
// d = notifyDataSetChanged).
package androidx.leanback.widget;

public final class i0_2 extends ItemBridgeAdapter {
    public void r(ObjectAdapter adapter) {
        setAdapter(adapter);
    }

    public void d() {
        notifyDataSetChanged();
    }
}
