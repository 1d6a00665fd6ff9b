// Stand-in for Cronet's engine-builder init timing (copy named app.net.InitTiming): metrics (an impl.g_2), start time
// (uptime ms) and the reporter (an impl.b0_2).
package app.net;

public class InitTiming {
    public final Object metrics;
    public final long startTime;
    public final Object callback;

    public InitTiming(Object metrics, long startTime, Object callback) {
        this.metrics = metrics;
        this.startTime = startTime;
        this.callback = callback;
    }
}
