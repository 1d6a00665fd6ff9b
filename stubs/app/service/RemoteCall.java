// Stand-in for play-services-base RemoteCall (copy in app.service): accept(client, completionSource).
package app.service;

public interface RemoteCall {
    void accept(Object client, Object completion) throws android.os.RemoteException;
}
