// Stand-in for androidx.core CancellationSignal.OnCancelListener under a renamed package.
package cancel;

public interface CancelListener {
    void onCancel();
}
