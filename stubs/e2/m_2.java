// Stand-in for androidx.media3.decoder.VideoDecoderOutputBuffer (obfuscated e2.m_2): n = mode, u = width, v = height, t = data; release hands it back to its decoder.
package e2;

import java.nio.ByteBuffer;

public class m_2 extends h {
    public final k_2 owner;
    public int n;
    public int u;
    public int v;
    public ByteBuffer t;

    public m_2(k_2 owner) {
        this.owner = owner;
    }

    @Override
    public void n() {
        owner.n(this);
    }
}
