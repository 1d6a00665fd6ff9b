// Stand-in for androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime under a renamed name (same as g2.a_2).
package analytics;

public class EventContext extends g2.a_2 {
    public EventContext(long realtimeMs, Object mediaPeriodId) {
        super(realtimeMs, mediaPeriodId);
    }
}
