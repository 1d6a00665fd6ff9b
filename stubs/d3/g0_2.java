// Stand-in for androidx.media3.extractor.SeekPoint (obfuscated d3.g0_2): a = timeUs, b = position.
package d3;

public class g0_2 {
    public final long a;
    public final long b;

    public g0_2(long timeUs, long position) {
        this.a = timeUs;
        this.b = position;
    }
}
