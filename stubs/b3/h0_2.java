// Stand-in for the media3 VideoRendererEventListener.EventDispatcher decoder-initialized lambda (obfuscated b3.h0_2).
// Keeps the event; the listener sits behind the outside EventDispatcher, so nothing is delivered.
package b3;

public class h0_2 implements Runnable {
    public final Object dispatcher;
    public final String decoderName;
    public final long initializedTimestampMs;
    public final long initializationDurationMs;

    public h0_2(Object dispatcher, String decoderName, long initializedTimestampMs, long initializationDurationMs, int kind) {
        this.dispatcher = dispatcher;
        this.decoderName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
    }

    @Override
    public void run() {
    }
}
