// Stand-in for com.google.android.gms.tasks.OnCompleteListener.
package tasks;

public interface ResultSink {
    void removeResult(Result task);
}
