// Stand-in for androidx.media3.common.util.ParsableByteArray (same as a2.h0_2).
package app.media;

public class ParsableByteArray extends ByteStreamReader {
    public ParsableByteArray(int limit) {
        super(limit);
    }

    public ParsableByteArray(byte[] data) {
        super(data);
    }
}
