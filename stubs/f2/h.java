// Stand-in for androidx.media3.exoplayer.DefaultLoadControl (obfuscated f2.h): buffer durations (ms) and target bytes; kept only.
package f2;

/**
 * Only stores values, unchecked; media3 validates them and uses them to decide when loading
 * continues.
 */
public class h implements player.LoadControl {
    public final int minBufferMs;
    public final int maxBufferMs;
    public final int bufferForPlaybackMs;
    public final int bufferForPlaybackAfterRebufferMs;
    public final int targetBufferBytes;

    public h(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs, int targetBufferBytes) {
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        this.targetBufferBytes = targetBufferBytes;
    }
}
