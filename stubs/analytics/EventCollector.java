// Stand-in for androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector under a renamed name (the player's collector).
package analytics;

import android.os.SystemClock;

public class EventCollector extends g2.r_2 {
    public EventCollector(f2.e0_2 player) {
        super(player);
    }

    public EventStamp createEventStamp() {
        return new EventStamp(SystemClock.elapsedRealtime(), j.f);
    }

    public void dispatch(EventStamp time, int eventFlag, Object event) {
        q(time, eventFlag, event);
    }
}
