// Stand-in for androidx.media3.decoder.SimpleDecoderOutputBuffer (obfuscated e2.l_2): t = data; release hands it back to its decoder.
package e2;

import java.nio.ByteBuffer;

public class l_2 extends h {
    public final k_2 owner;
    public ByteBuffer t;

    public l_2(k_2 owner) {
        this.owner = owner;
    }

    @Override
    public void n() {
        owner.n(this);
    }

    @Override
    public void m() {
        super.m();
        if (t != null) t.clear();
    }
}
