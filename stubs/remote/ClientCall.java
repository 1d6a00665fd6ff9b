// Stand-in for com.google.android.gms.common.api.internal.RemoteCall.
package remote;

public interface ClientCall {
    /**
     * Declares no RemoteException, unlike RemoteCall.
     */
    void accept(Object client, Object completion);
}
