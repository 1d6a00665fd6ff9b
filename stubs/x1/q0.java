// Stand-in for androidx.media3.common.Timeline.Window (obfuscated x1.q0): a = isLive, i = isDynamic.
package x1;

public class q0 {
    public boolean i;
    public long durationMs;

    public boolean a() {
        return i;
    }
}
