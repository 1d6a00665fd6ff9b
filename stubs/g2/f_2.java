// Stand-in for the media3 DefaultAnalyticsCollector bandwidth-estimate event lambda (obfuscated g2.f_2, event 1006/1018).
package g2;

public class f_2 implements app.media.s_2 {
    public final a_2 eventTime;
    public final int elapsedMs;
    public final long bytes;

    public f_2(a_2 eventTime, int elapsedMs, long bytes) {
        this.eventTime = eventTime;
        this.elapsedMs = elapsedMs;
        this.bytes = bytes;
    }

    @Override
    public void invoke(Object listener) {
        if (listener instanceof b_2) ((b_2) listener).onBandwidthSample(eventTime, elapsedMs, bytes, 0);
    }
}
