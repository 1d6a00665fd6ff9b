// Stand-in for androidx.media3.common.MediaItem.LiveConfiguration (obfuscated x1.s_2): a = buildUpon.
package x1;

public class s_2 {
    public final long a;

    public s_2(j2.u_2 builder) {
        this.a = builder.a;
    }

    public j2.u_2 a() {
        j2.u_2 b = new j2.u_2();
        b.a = a;
        return b;
    }
}
