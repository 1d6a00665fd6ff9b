// Stand-in for androidx.media3.exoplayer.DecoderReuseEvaluation (obfuscated f2.d_2): d = reuse result, 0 = no reuse.
package f2;

public class d_2 {
    public final String a;
    public final androidx.media3.common.b_2 b;
    public final androidx.media3.common.b_2 c;
    public final int d;
    public final int e;

    /**
     * Unchecked here; media3 rejects nonzero discardReasons unless result means no reuse.
     */
    public d_2(String decoderName, androidx.media3.common.b_2 oldFormat, androidx.media3.common.b_2 newFormat, int result, int discardReasons) {
        this.a = decoderName;
        this.b = oldFormat;
        this.c = newFormat;
        this.d = result;
        this.e = discardReasons;
    }
}
