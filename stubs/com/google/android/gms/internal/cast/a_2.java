// Stand-in for play-services BaseProxy: f = remote binder, g = interface descriptor, h = transaction style;
// l0 = obtain a parcel with the interface token, z0 = send it one-way and recycle it (a RemoteException passes through unchecked).
package com.google.android.gms.internal.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements android.os.IInterface {
    public final IBinder f;
    public final String g;
    public final int h;

    public a_2(IBinder remote, String descriptor, int transactionStyle) {
        f = remote;
        g = descriptor;
        h = transactionStyle;
    }

    @Override
    public IBinder asBinder() {
        return f;
    }

    public Parcel l0() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(g);
        return parcel;
    }

    public void z0(Parcel parcel, int code) {
        try {
            f.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw a_2.<RuntimeException>sneaky(e);
        } finally {
            parcel.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
