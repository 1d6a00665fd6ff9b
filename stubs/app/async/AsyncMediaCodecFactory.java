// Stand-in for media3's AsynchronousMediaCodecAdapter.Factory under a renamed package: keeps its thread suppliers; no codec is driven.
package app.async;

import android.os.HandlerThread;

import app.mediacodec.MediaCodecAdapter;

import com.google.common.base.Supplier;

import java.io.IOException;

public class AsyncMediaCodecFactory {
    public final Supplier<HandlerThread> callbackThread;
    public final Supplier<HandlerThread> queueingThread;
    public boolean enableAsync;

    public AsyncMediaCodecFactory(Supplier<HandlerThread> callbackThread, Supplier<HandlerThread> queueingThread) {
        this.callbackThread = callbackThread;
        this.queueingThread = queueingThread;
    }

    public MediaCodecAdapter createMediaCodecAdapter(androidx.appcompat.widget.y_2 configuration) throws IOException {
        return new MediaCodecAdapter() {};
    }
}
