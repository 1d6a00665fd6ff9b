// Stand-in for an obfuscated AppCompat widget callback interface (androidx.appcompat.widget.d1_2): h/j take a state
// or position, k a position and offset (the only implementer, app.player.DelegatingTarget, ignores them).
package androidx.appcompat.widget;

public interface d1_2 {
    void h(int value);

    void j(int value);

    void k(int position, float offset);
}
