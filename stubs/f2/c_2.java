// Stand-in for androidx.media3.exoplayer.DecoderCounters (obfuscated f2.c_2): a inits, b releases, c queued input,
// e rendered output, f skipped output, g dropped, h_2 dropped input, i max consecutive dropped, j dropped to keyframe.
package f2;

public class c_2 {
    public int a, b, c, e, f, g, h_2, i, j;

    public synchronized void merge(c_2 o) {
        a += o.a;
        b += o.b;
        c += o.c;
        e += o.e;
        f += o.f;
        g += o.g;
        h_2 += o.h_2;
        i = Math.max(i, o.i);
        j += o.j;
    }
}
