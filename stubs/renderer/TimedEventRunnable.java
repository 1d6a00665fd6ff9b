// Stand-in for a media3 VideoRendererEventListener.EventDispatcher timed lambda: tells the listener when one is known.
package renderer;

public class TimedEventRunnable implements Runnable {
    public final long elapsedRealtimeMs;
    public final Object dispatcher;
    public final Object event;
    public final int kind;
    public PlayerHolder listener;

    public TimedEventRunnable(long elapsedRealtimeMs, Object dispatcher, Object event, int kind) {
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.dispatcher = dispatcher;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (listener != null) listener.onVideoEvent(elapsedRealtimeMs, event);
    }
}
