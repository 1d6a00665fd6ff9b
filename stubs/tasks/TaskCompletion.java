// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (setResult).
package tasks;

public class TaskCompletion {
    public final Result task = new Result();

    public void setResult(Object value) {
        task.finish(value, null);
    }
}
