// Stand-in for the host's lifecycle (androidx.lifecycle.Lifecycle): keeps the observers added to it.
package host;

import java.util.ArrayList;
import java.util.List;

public class HostLifecycle {
    public final List<Object> observers = new ArrayList<>();

    public void addObserver(Object observer) {
        observers.add(observer);
    }
}
