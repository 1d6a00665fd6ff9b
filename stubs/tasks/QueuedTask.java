// Stand-in for okhttp3.internal.concurrent.Task: name as logged.
package tasks;

public class QueuedTask {
    public final String name;

    public QueuedTask(String name) {
        this.name = name;
    }
}
