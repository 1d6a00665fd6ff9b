// Stand-in for androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime (obfuscated g2.a_2): a = realtimeMs.
package g2;

public class a_2 {
    public final long a;
    public final Object mediaPeriodId;

    public a_2(long realtimeMs, Object mediaPeriodId) {
        this.a = realtimeMs;
        this.mediaPeriodId = mediaPeriodId;
    }
}
