// Stand-in for a media3 merged lambda class (obfuscated m6.d_2): kind 9 = ProgressiveMediaExtractor factory over an
// ExtractorsFactory (d3.u_2); other kinds keep their target.
package m6;

public class d_2 {
    public final int a;
    public final Object b;

    public d_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    public d3.r_2[] createExtractors() {
        return b instanceof d3.u_2 ? ((d3.u_2) b).c() : null;
    }
}
