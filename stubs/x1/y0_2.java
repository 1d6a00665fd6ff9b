// Stand-in for androidx.media3.common.Tracks.Group (obfuscated x1.y0_2): a = length, b = track group, e = selected, a(i) = format.
package x1;

import androidx.media3.common.TrackGroup;

public class y0_2 {
    public final int a;
    public final int length;
    public final TrackGroup b;
    public final boolean[] e;

    public y0_2(TrackGroup group) {
        this.b = group;
        this.a = group.formats.length;
        this.length = a;
        this.e = new boolean[a];
        java.util.Arrays.fill(e, true);
    }

    public androidx.media3.common.b_2 a(int i) {
        return (androidx.media3.common.b_2) b.formats[i];
    }
}
