// Stand-in for androidx.media3.common.util.ParsableByteArray under a renamed name (same as a2.h0_2).
package app.media;

public class ByteStreamReader extends a2.h0_2 {
    public ByteStreamReader() {
    }

    public ByteStreamReader(int limit) {
        super(limit);
    }

    public ByteStreamReader(byte[] data) {
        super(data);
    }
}
