// Stand-in for androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector (its per-event times) under a renamed name.
package analytics;

import android.util.SparseArray;

public class PlaybackAnalyticsCollector {
    public final Object clock;
    public final SparseArray<EventContext> eventTimes = new SparseArray<>();

    public PlaybackAnalyticsCollector(Object clock) {
        this.clock = clock;
    }
}
