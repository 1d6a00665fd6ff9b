// Stand-in for com.google.android.gms.common.internal.BinderWrapper: a binder read from a parcel.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;

public class BinderWrapper {
    public final IBinder binder;

    public BinderWrapper(Parcel parcel) {
        binder = parcel.readStrongBinder();
    }
}
