// Stand-in for androidx.media3.decoder.DecoderInputBuffer (obfuscated e2.g_2): m = data, t = timeUs, f = format, o = ensureSpaceForWrite, p = flip.
package e2;

import java.nio.ByteBuffer;

public class g_2 extends Buffer {
    public final int bufferReplacementMode;
    public ByteBuffer m;
    public long t;
    public Object f;

    public g_2(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public void o(int length) {
        if (m == null) {
            m = allocate(length);
            return;
        }
        int required = m.position() + length;
        if (m.capacity() >= required) return;
        // Unlike media3, which throws its InsufficientCapacityException (an IllegalStateException
        // subclass), this stub throws a plain IllegalStateException.
        if (bufferReplacementMode == 0) throw new IllegalStateException("Buffer too small (" + m.capacity() + " < " + required + ")");
        ByteBuffer grown = allocate(required);
        m.flip();
        grown.put(m);
        m = grown;
    }

    public void p() {
        if (m != null) m.flip();
    }

    @Override
    public void m() {
        super.m();
        if (m != null) m.clear();
    }

    private ByteBuffer allocate(int size) {
        return bufferReplacementMode == 2 ? ByteBuffer.allocateDirect(size) : ByteBuffer.allocate(size);
    }
}
