// Stand-in for androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector (its release path) under a renamed name.
package analytics;

import android.os.SystemClock;

public class AnalyticsCollector {
    public final player.ListenerSet listeners = new player.ListenerSet();

    public EventContext currentEventTime() {
        return new EventContext(SystemClock.elapsedRealtime(), null);
    }

    public void sendEvent(EventContext eventTime, int eventFlag, Object event) {
        listeners.sendEvent(eventFlag, event);
    }
}
