// Stand-in for AppCompat's auto night-mode manager (obfuscated androidx.appcompat.app.b0_2; g = onChange).
package androidx.appcompat.app;

public class b0_2 {
    public void g() {
    }
}
