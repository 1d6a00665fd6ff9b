// Stand-in for androidx.media3.extractor.SeekMap.SeekPoints (obfuscated d3.e0_2): a = first, b = second.
package d3;

public class e0_2 {
    public final g0_2 a;
    public final g0_2 b;

    public e0_2(g0_2 first, g0_2 second) {
        this.a = first;
        this.b = second;
    }
}
