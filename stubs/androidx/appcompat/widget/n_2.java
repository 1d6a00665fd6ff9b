// Stand-in for androidx.appcompat.widget.ActionMenuPresenter (obfuscated n_2): f = menu, m = presenter callback.
package androidx.appcompat.widget;

public class n_2 {
    public l.j_2 f;
    public app.menu.u_2 m;
}
