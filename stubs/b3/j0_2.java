// Stand-in for the media3 VideoRendererEventListener.EventDispatcher codec-error lambda (obfuscated b3.j0_2).
// Keeps the error; the listener sits behind the outside EventDispatcher, so nothing is delivered.
package b3;

public class j0_2 implements Runnable {
    public final Object dispatcher;
    public final Exception error;

    public j0_2(Object dispatcher, Exception error) {
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public void run() {
    }
}
