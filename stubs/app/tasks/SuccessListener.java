// Stand-in for com.google.android.gms.tasks.OnSuccessListener.
package app.tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
