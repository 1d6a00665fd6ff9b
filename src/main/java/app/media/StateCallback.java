package app.media;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Handler callback of the merged classes: kind 0 finishes a RouteProviderManager event round, telling the sink once per
 * listener that got events; kind 1 (NsdHelper) leaves messages to the handler.
 */
public final class StateCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public StateCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (kind != 0) return false;
        RouteProviderManager manager = (RouteProviderManager) target;
        for (Object o : (CopyOnWriteArraySet) manager.listeners) {
            ListenerHolder holder = (ListenerHolder) o;
            if (!holder.released && holder.pending) {
                holder.pending = false;
                ((EventSink) manager.handler).dispatch(holder.eventType, holder.event.invoke());
            }
            if (((HandlerHolder) manager.dispatcher).handler.hasMessages(1)) break;
        }
        return true;
    }
}
