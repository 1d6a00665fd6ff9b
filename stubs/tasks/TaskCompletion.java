// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (setResult; fail and task from tasks.ResultCallback).
package tasks;

public class TaskCompletion extends ResultCallback {
    public void setResult(Object value) {
        task.finish(value, null);
    }
}
