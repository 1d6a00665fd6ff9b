// Stand-in for play-services BaseProxy: f = remote binder, g = interface descriptor.
package com.google.android.gms.internal.cast;

import android.os.IBinder;

public class a_2 {
    public final IBinder f;
    public final String g;

    public a_2(IBinder remote, String descriptor) {
        f = remote;
        g = descriptor;
    }
}
