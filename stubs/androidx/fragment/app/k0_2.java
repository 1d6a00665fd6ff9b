// Stand-in for an obfuscated androidx.fragment host callback (androidx.fragment.app.k0_2; invalidateMenu).
package androidx.fragment.app;

public class k0_2 {
    public void invalidateMenu() {
    }
}
