// Stand-in for androidx.media3.exoplayer.trackselection.ExoTrackSelection under a renamed name.
package trackselection;

public interface TrackSelectionHandle {
    int length();

    boolean isTrackExcluded(int index, long nowMs);
}
