// Stand-in for androidx.core.graphics.Insets (obfuscated app.codec.b_2): a = left, b = top, c = right, d = bottom.
package app.codec;

public final class b_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public b_2(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
