// Stand-in for the Task listener completion entries (zzh/zzj/zzl): lock and the registered listener.
package app.tasks;

public class TaskListenerEntry {
    public final Object lock = new Object();
    public final Object listener;

    public TaskListenerEntry(Object listener) {
        this.listener = listener;
    }
}
