// Stand-in for androidx.media3.common.util.ParsableByteArray under the obfuscated name app.media.h0_2 (same as a2.h0_2).
package app.media;

public class h0_2 extends ByteStreamReader {
    public h0_2() {
    }
}
