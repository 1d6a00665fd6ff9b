// Stand-in for the media3 VideoRendererEventListener.EventDispatcher counters lambda: tells the listener when one is known.
package renderer;

public class EventRunnable implements Runnable {
    public final Object dispatcher;
    public final f2.c_2 counters;
    public final int kind;
    public PlayerHolder listener;

    public EventRunnable(Object dispatcher, f2.c_2 counters, int kind) {
        this.dispatcher = dispatcher;
        this.counters = counters;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (listener != null) listener.onVideoEnabled(counters);
    }
}
