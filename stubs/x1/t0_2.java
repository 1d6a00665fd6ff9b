// Stand-in for androidx.media3.common.TrackSelectionOverride (obfuscated x1.t0_2).
package x1;

import java.util.List;

public class t0_2 {
    public final androidx.media3.common.TrackGroup a;
    public final List b;

    /**
     * Media3 checks the indices against the group; here none.
     */
    public t0_2(androidx.media3.common.TrackGroup group, List trackIndices) {
        this.a = group;
        this.b = trackIndices;
    }
}
