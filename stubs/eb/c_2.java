// Stand-in for the media3 VideoRendererEventListener.EventDispatcher dropped-frames lambda (obfuscated eb.c_2).
// Keeps the count; the listener sits behind the outside EventDispatcher, so nothing is delivered.
package eb;

public class c_2 implements Runnable {
    public final long elapsedMs;
    public final Object dispatcher;
    public final int droppedFrameCount;
    public final int kind;

    public c_2(long elapsedMs, Object dispatcher, int droppedFrameCount, int kind) {
        this.elapsedMs = elapsedMs;
        this.dispatcher = dispatcher;
        this.droppedFrameCount = droppedFrameCount;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
