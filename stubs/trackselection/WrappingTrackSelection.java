// Stand-in for a media3 forwarding ExoTrackSelection under a renamed name: every call goes to delegate.
package trackselection;

public class WrappingTrackSelection implements TrackSelectionHandle {
    protected final TrackSelectionHandle delegate;

    public WrappingTrackSelection(TrackSelectionHandle delegate) {
        this.delegate = delegate;
    }

    @Override
    public int length() {
        return delegate.length();
    }

    @Override
    public boolean isTrackExcluded(int index, long nowMs) {
        return delegate.isTrackExcluded(index, nowMs);
    }
}
