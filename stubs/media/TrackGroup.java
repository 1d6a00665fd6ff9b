// Stand-in for androidx.media3.common.TrackGroup under the name media.TrackGroup.
package media;

public class TrackGroup extends androidx.media3.common.TrackGroup {
    public TrackGroup(int type, Object... formats) {
        super(type, formats);
    }
}
