// Stand-in for androidx.media3.common.util.ListenerSet.IterationFinishedEvent under a renamed name.
package app.media;

public interface EventSink {
    void dispatch(Object listener, Object flags);
}
