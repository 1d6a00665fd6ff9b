// Stand-in for androidx.media3.common.util.BackgroundThreadStateHandler under the name app.media.ApplyTarget: a value kept
// on a background looper (primary) and mirrored to the app looper (secondary).
package app.media;

public class ApplyTarget {
    public Object value;
    public Object primaryValue;
    public Object secondaryValue;
    public final Object primaryHandler;
    public final Object secondaryHandler;
    public final Object handlerHolder;
    public int pendingUpdates;

    public ApplyTarget(Object initialValue, HandlerHolder primaryHandler, HandlerHolder secondaryHandler) {
        this.value = initialValue;
        this.primaryValue = initialValue;
        this.secondaryValue = initialValue;
        this.primaryHandler = primaryHandler;
        this.secondaryHandler = secondaryHandler;
        this.handlerHolder = secondaryHandler;
    }

    public void apply(Object newValue) {
        primaryValue = newValue;
    }
}
