// Stand-in for com.google.android.gms.common.internal.zav (ResolveAccountResponse): e = account accessor binder, f = result.
package com.google.android.gms.common.internal;

import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;

public class zav {
    public IBinder e;
    public ConnectionResult f;
}
