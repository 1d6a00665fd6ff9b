// Stand-in for androidx.media3.common.MediaItem.ClippingProperties (obfuscated x1.q_2).
package x1;

public class q_2 {
    public final long a;
    public final long b;

    public q_2(o builder) {
        this.a = builder.a;
        this.b = builder.b;
    }
}
