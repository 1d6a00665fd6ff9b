// Stand-in for androidx.media3.common.util.ListenerSet under a renamed package: sends an event to every listener.
package player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerSet {
    public final List listeners;
    public boolean released;

    public ListenerSet() {
        this(new CopyOnWriteArrayList<>());
    }

    public ListenerSet(List listeners) {
        this.listeners = listeners;
    }

    public void add(Object listener) {
        if (!released && listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /**
     * Calls listeners at once and ignores eventFlag, while media3's ListenerSet queues events for
     * its looper.
     */
    public void sendEvent(int eventFlag, Object event) {
        if (released || !(event instanceof app.media.s_2)) return;
        for (Object l : listeners) ((app.media.s_2) event).invoke(l);
    }

    public void release() {
        released = true;
        listeners.clear();
    }
}
