// Stand-in for play-services' BaseStub (renamed binder.BinderStub): a Binder for one interface descriptor whose
// incoming calls go to dispatchTransaction.
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public final int style;

    public BinderStub(String descriptor, int style) {
        attachInterface(this, descriptor);
        this.style = style;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xffffff return super.onTransact's result; play-services BaseStub dispatches
        // them too when that is false.
        if (code > 0xffffff) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply);
    }
}
