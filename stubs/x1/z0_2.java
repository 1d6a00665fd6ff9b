// Stand-in for androidx.media3.common.Tracks (obfuscated x1.z0_2): a = groups (Guava ImmutableList e9.k0_2).
package x1;

import java.util.List;

public class z0_2 {
    public final e9.k0_2<y0_2> a;
    public final List<y0_2> groups;

    public z0_2(List groups) {
        this.a = new e9.k0_2<y0_2>(groups);
        this.groups = a;
    }
}
