// Stand-in for com.google.android.gms.tasks.Task as its listeners see it: getResult, getException.
package tasks;

public class PendingTask extends Result {
    public synchronized Object getResult() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
