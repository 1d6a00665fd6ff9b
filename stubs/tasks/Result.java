// Stand-in for com.google.android.gms.tasks.Task: holds a result or an exception once complete.
package tasks;

public class Result {
    public boolean complete;
    public Object result;
    public Exception exception;

    public synchronized boolean finish(Object value, Exception e) {
        if (complete)
            return false;
        complete = true;
        result = value;
        exception = e;
        return true;
    }
}
