// Stand-in for the media3 ListenerSet.queueEvent lambda under a renamed name: sends one event to each live listener.
package app.media;

import java.util.concurrent.CopyOnWriteArraySet;

public class QueuedEvent implements Runnable {
    public final CopyOnWriteArraySet listeners;
    public final int eventFlag;
    public final s_2 event;
    public final int kind;

    public QueuedEvent(CopyOnWriteArraySet listeners, int eventFlag, s_2 event, int kind) {
        this.listeners = listeners;
        this.eventFlag = eventFlag;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object o : listeners) {
            ListenerHolder holder = (ListenerHolder) o;
            if (holder.released) continue;
            if (eventFlag != -1) holder.event.add(eventFlag);
            holder.pending = true;
            event.invoke(holder.eventType);
        }
    }
}
