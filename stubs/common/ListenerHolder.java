// Stand-in for the library's listener set that app.media.NsdHelper's wiring constructor creates empty.
package common;

import java.util.concurrent.CopyOnWriteArraySet;

public class ListenerHolder {
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
}
