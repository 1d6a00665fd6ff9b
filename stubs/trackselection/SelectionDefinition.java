// Stand-in for androidx.media3.exoplayer.trackselection.ExoTrackSelection.Definition under a renamed name: group + chosen tracks.
package trackselection;

public class SelectionDefinition {
    public final media.TrackGroup group;
    public final int[] tracks;

    public SelectionDefinition(media.TrackGroup group, int... tracks) {
        this.group = group;
        this.tracks = tracks;
    }
}
