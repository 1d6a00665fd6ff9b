// Stand-in for the media3 DefaultAnalyticsCollector string-argument event lambda (e.g. decoder released, 1019).
package analytics;

public class StringEvent implements app.media.s_2 {
    public final EventStamp time;
    public final String value;
    public final int kind;

    public StringEvent(EventStamp time, String value, int kind) {
        this.time = time;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
    }
}
