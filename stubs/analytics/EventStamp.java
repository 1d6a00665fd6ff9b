// Stand-in for androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime under a second renamed name.
package analytics;

public class EventStamp extends EventContext {
    public EventStamp(long realtimeMs, Object mediaPeriodId) {
        super(realtimeMs, mediaPeriodId);
    }
}
