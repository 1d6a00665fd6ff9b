// Stand-in for androidx.leanback.widget.ArrayObjectAdapter under its obfuscated name a_2 (a() = clear).
package androidx.leanback.widget;

public final class a_2 extends ArrayObjectAdapter {
    public a_2(Presenter presenter) {
        super(presenter);
    }

    public a_2(PresenterSelector selector) {
        super(selector);
    }

    public void a() {
        clear();
    }
}
