// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (fail = trySetException).
package tasks;

public class ResultCallback {
    public final Result task = new PendingTask();

    public boolean fail(Exception e) {
        return task.finish(null, e);
    }
}
