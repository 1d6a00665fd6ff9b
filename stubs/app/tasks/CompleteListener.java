// Stand-in for com.google.android.gms.tasks.OnCompleteListener.
package app.tasks;

public interface CompleteListener {
    void onComplete(PendingTask task);
}
