// Stand-in for androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters.Builder (obfuscated x2.i):
// a/b = max video size, d = max video bitrate, m = preferred video mime types, e = add override, a() = build.
package x2;

import java.util.ArrayList;
import java.util.List;

public class i {
    public int a = Integer.MAX_VALUE;
    public int b = Integer.MAX_VALUE;
    public int d = Integer.MAX_VALUE;
    public List m = new ArrayList();
    public final List<x1.t0_2> overrides = new ArrayList<>();

    public i() {
    }

    public i(j_2 params) {
        a = params.a;
        b = params.b;
        d = params.d;
        m = params.m;
        overrides.addAll(params.overrides);
    }

    public i e(x1.t0_2 override) {
        overrides.add(override);
        return this;
    }

    public j_2 a() {
        return new j_2(this);
    }
}
