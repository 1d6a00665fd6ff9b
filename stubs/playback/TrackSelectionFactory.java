// Stand-in for androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection.Factory under the name playback.TrackSelectionFactory.
package playback;

public class TrackSelectionFactory {
    public final int kind;

    public TrackSelectionFactory(int kind) {
        this.kind = kind;
    }
}
