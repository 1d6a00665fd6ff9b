// Stand-in for androidx.media3.common.Tracks (obfuscated x1.z0_2): a = groups.
package x1;

import java.util.List;

public class z0_2 {
    public final List<y0_2> groups;

    public z0_2(List groups) {
        this.groups = groups;
    }
}
