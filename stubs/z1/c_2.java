// Stand-in for androidx.media3.common.text.CueGroup (obfuscated z1.c_2): a = cues, b = presentation time.
package z1;

import java.util.List;

public class c_2 {
    public final List a;
    public final long b;

    public c_2(List cues, long presentationTimeUs) {
        this.a = cues;
        this.b = presentationTimeUs;
    }
}
