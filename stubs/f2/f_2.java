// Stand-in for androidx.media3.exoplayer.DefaultLoadControl.Builder (obfuscated f2.f_2): k = target bytes,
// b = setBufferDurationsMs, c = setPrioritizeTimeOverSizeThresholds, a = build, n = built.
package f2;

public class f_2 {
    public int k = -1;
    public boolean n;
    public int minBufferMs = 50000;
    public int maxBufferMs = 50000;
    public int bufferForPlaybackMs = 1000;
    public int bufferForPlaybackAfterRebufferMs = 2000;

    public f_2 b(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        return this;
    }

    public f_2 c() {
        return this;
    }

    /**
     * A second call builds again in this stub, while media3's build throws an
     * IllegalStateException once it has run.
     */
    public h a() {
        n = true;
        return new h(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs, k);
    }
}
