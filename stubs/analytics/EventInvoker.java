// Stand-in for a media3 listener-event lambda with no arguments (e.g. onPlayerReleased) under a renamed name.
package analytics;

public class EventInvoker implements app.media.ListenerEvent {
    public final int kind;

    public EventInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
    }
}
