// Stand-in for androidx.media3.exoplayer.source.TrackGroupArray under a renamed name.
package source;

import media.TrackGroup;

public class GroupArray {
    public final TrackGroup[] groups;
    public final int length;

    /**
     * Neither copies the array nor checks for duplicate groups, unlike media3.
     */
    public GroupArray(TrackGroup... groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public TrackGroup get(int index) {
        return groups[index];
    }
}
