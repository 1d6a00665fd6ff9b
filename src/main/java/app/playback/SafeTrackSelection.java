/*
 * Guards isTrackExcluded on a wrapped selection. An index outside 0 to length minus 1 logs a
 * warning and reports the track as not excluded. For example, index 3 with length 3 returns false
 * without reaching the delegate.
 */
package app.playback;

import android.util.Log;

import trackselection.TrackSelectionHandle;
import trackselection.WrappingTrackSelection;

public final class SafeTrackSelection extends WrappingTrackSelection {
    @Override
    public final boolean isTrackExcluded(int i, long j) {
        TrackSelectionHandle r = this.delegate;
        if (i < 0 || i >= r.length()) {
            StringBuilder sb = new StringBuilder("SafeTrackSelection ignored out-of-bounds index=");
            sb.append(i);
            sb.append(", length=");
            sb.append(r.length());
            Log.w("MainActivity", sb.toString());
            return false;
        }
        return super.isTrackExcluded(i, j);
    }

    public SafeTrackSelection(TrackSelectionHandle selection) {
        super(selection);
    }
}
