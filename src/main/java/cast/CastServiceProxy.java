/*
 * Adapts the CastService interface to a remote binder by passing the binder, its interface
 * descriptor and a transaction code straight to the superclass.
 */
package cast;

import android.os.IBinder;

public final class CastServiceProxy extends com.google.android.gms.internal.cast.a_2 implements CastService {

    public CastServiceProxy(IBinder remote, String remoteInterfaceDescriptor, int callRemoteTransaction) {
        super(remote, remoteInterfaceDescriptor, callRemoteTransaction);
    }
}
