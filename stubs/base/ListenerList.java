// Stand-in for org.chromium.base.ObserverList (renamed base.ListenerList).
package base;

public class ListenerList extends java.util.concurrent.CopyOnWriteArrayList<Object> {
}
