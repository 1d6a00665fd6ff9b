// Stand-in for androidx.media3.exoplayer.DefaultLoadControl under the name player.BufferConfig (13-argument constructor).
package player;

import java.util.Map;

public class BufferConfig extends f2.h {
    public final allocation.BufferAllocator allocator;
    public final Map options;

    public BufferConfig(allocation.BufferAllocator allocator, int minBufferAudioMs, int minBufferVideoMs, int maxBufferAudioMs, int maxBufferVideoMs,
            int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs, int a, int b, int targetBufferBytes,
            boolean prioritizeTimeOverSize, boolean retainBackBuffer, Map options) {
        // The arguments a, b, prioritizeTimeOverSize and retainBackBuffer are ignored here, unlike
        // DefaultLoadControl, which uses its time-priority and back-buffer settings.
        super(Math.min(minBufferAudioMs, minBufferVideoMs), Math.max(maxBufferAudioMs, maxBufferVideoMs), bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs, targetBufferBytes);
        this.allocator = allocator;
        this.options = options;
    }

    public static void assertGreaterOrEqual(String name1, int value1, int value2, String name2) {
        if (value1 < value2) throw new IllegalArgumentException(name1 + " cannot be less than " + name2);
    }
}
