// Stand-in for androidx.media3.exoplayer.PlaybackInfo (obfuscated f2.f1_2): a = timeline.
package f2;

public class f1_2 {
    public final x1.r0_2 a;

    public f1_2(x1.r0_2 timeline) {
        this.a = timeline;
    }
}
