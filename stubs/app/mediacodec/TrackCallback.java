// Stand-in for the HandlerThread suppliers of media3's asynchronous MediaCodec adapter factory under a renamed name: kind 0 = callback thread, 1 = queueing thread.
package app.mediacodec;

import android.os.HandlerThread;

import com.google.common.base.Supplier;

public class TrackCallback implements Supplier<HandlerThread> {
    public final int trackType;
    public final int kind;

    public TrackCallback(int trackType, int kind) {
        this.trackType = trackType;
        this.kind = kind;
    }

    @Override
    public HandlerThread get() {
        return new HandlerThread((kind == 0 ? "ExoPlayer:MediaCodecAsyncAdapter:" : "ExoPlayer:MediaCodecQueueingThread:") + trackType);
    }
}
