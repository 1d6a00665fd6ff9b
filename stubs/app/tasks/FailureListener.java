// Stand-in for com.google.android.gms.tasks.OnFailureListener.
package app.tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
