// Stand-in for androidx.media3.common.Tracks under its real name (groups reported by the opened source).
package androidx.media3.common;

import java.util.ArrayList;
import java.util.List;

public class Tracks extends x1.z0_2 {
    public Tracks(List<Group> groups) {
        super(groups);
    }

    public Tracks() {
        this(new ArrayList<>());
    }

    public List<Group> getGroups() {
        return (List<Group>) (List) groups;
    }

    public static class Group extends x1.y0_2 {
        public Group(TrackGroup group) {
            super(group);
        }

        public TrackGroup getMediaTrackGroup() {
            return b;
        }

        public Format getTrackFormat(int i) {
            return (Format) b.formats[i];
        }

        public boolean isTrackSelected(int i) {
            return e[i];
        }

        /**
         * Always true in this stub, unlike media3, which checks the support level reported for the
         * track.
         */
        public boolean isTrackSupported(int i) {
            return true;
        }
    }
}
