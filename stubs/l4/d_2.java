// Stand-in for media3 LoadErrorHandlingPolicy.FallbackSelection (obfuscated l4.d_2): type and exclusion time.
package l4;

public class d_2 {
    public final int type;
    public final long exclusionDurationMs;

    public d_2(int type, long exclusionDurationMs) {
        this.type = type;
        this.exclusionDurationMs = exclusionDurationMs;
    }
}
