// Stand-in for play-services BaseProxy: f = remote binder, g = interface descriptor, h = transaction style.
package com.google.android.gms.internal.cast;

import android.os.IBinder;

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
}
