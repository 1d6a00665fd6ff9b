// Stand-in for the media3 DecoderVideoRenderer OutputStreamInfo (obfuscated b3.b_2): a = previous stream last buffer time,
// b = stream offset, c = stream end limit, d = stream version.
package b3;

public class b_2 {
    public long a;
    public long b;
    public long c;
    public int d;

    public b_2(long previousStreamLastBufferTimeUs, long streamOffsetUs, long endLimitUs, int version) {
        this.a = previousStreamLastBufferTimeUs;
        this.b = streamOffsetUs;
        this.c = endLimitUs;
        this.d = version;
    }
}
