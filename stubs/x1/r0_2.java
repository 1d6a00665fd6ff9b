// Stand-in for androidx.media3.common.Timeline (obfuscated x1.r0_2): p = isEmpty, n = getWindow.
package x1;

public class r0_2 {
    public final int windows;
    public final long durationMs;
    public final boolean dynamic;

    public r0_2(int windows, long durationMs, boolean dynamic) {
        this.windows = windows;
        this.durationMs = durationMs;
        this.dynamic = dynamic;
    }

    public boolean p() {
        return windows == 0;
    }

    /**
     * Ignores index and fills only isDynamic and duration; media3 fills every window field.
     */
    public q0 n(int index, q0 window) {
        window.i = dynamic;
        window.durationMs = durationMs;
        return window;
    }
}
