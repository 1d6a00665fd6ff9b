// Stand-in for androidx.media3.common.util.ListenerSet.IterationFinishedEvent under a renamed name.
package app.media;

public interface IterationFinishedCallback {
    void onIterationFinished(Object listener, player.EventFlags flags);
}
