// Stand-in for the media3 VideoRendererEventListener.EventDispatcher enabled/disabled lambda (obfuscated b3.k0_2).
// Keeps the counters; the listener sits behind the outside EventDispatcher, so nothing is delivered.
package b3;

public class k0_2 implements Runnable {
    public final Object dispatcher;
    public final f2.c_2 counters;
    public final int kind;

    public k0_2(Object dispatcher, f2.c_2 counters, int kind) {
        this.dispatcher = dispatcher;
        this.counters = counters;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
