// Stand-in for a media3 merged lambda class (obfuscated m6.d_2): kind 9 = ProgressiveMediaExtractor factory over an
// ExtractorsFactory (d3.u_2); kind 1 = datatransport critical section running the event store cleanUp; other kinds keep their target.
package m6;

public class d_2 implements o6.b_2 {
    public final int a;
    public final Object b;

    public d_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    public d3.r_2[] createExtractors() {
        return b instanceof d3.u_2 ? ((d3.u_2) b).c() : null;
    }

    @Override
    public Object e() {
        return a == 1 && b instanceof n6.d_2 ? ((n6.d_2) b).cleanUp() : null;
    }
}
