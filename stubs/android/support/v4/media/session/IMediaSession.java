// Stand-in for android.support.v4.media.session.IMediaSession: m = registerCallbackListener.
package android.support.v4.media.session;

import android.os.RemoteException;

public interface IMediaSession {
    void m(g_2 callback) throws RemoteException;
}
