// Stand-in for okhttp3.internal.concurrent.TaskQueue: label as logged.
package tasks;

public class WorkQueue {
    public final String label;

    public WorkQueue(String label) {
        this.label = label;
    }
}
