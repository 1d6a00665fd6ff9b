// Stand-in for androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters (obfuscated x2.j_2).
package x2;

import java.util.ArrayList;
import java.util.List;

public class j_2 extends x1.x0_2 {
    public final int a;
    public final int b;
    public final int d;
    public final List m;
    public final List<x1.t0_2> overrides;

    public j_2(i builder) {
        a = builder.a;
        b = builder.b;
        d = builder.d;
        m = builder.m;
        // A list keeps several overrides for one group; media3 keeps one per group.
        overrides = new ArrayList<>(builder.overrides);
    }
}
