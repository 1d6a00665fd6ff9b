// Stand-in for androidx.media3.exoplayer.analytics.AnalyticsListener.Events under a renamed name: flags + their event times.
package playback;

import android.util.SparseArray;

public class EventBatch {
    public final player.EventFlags flags;
    public final SparseArray eventTimes;

    public EventBatch(player.EventFlags flags, SparseArray eventTimes) {
        this.flags = flags;
        this.eventTimes = eventTimes;
    }
}
