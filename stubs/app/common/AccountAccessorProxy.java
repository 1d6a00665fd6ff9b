// Stand-in for the IAccountAccessor binder proxy.
package app.common;

import android.os.IBinder;

public class AccountAccessorProxy extends com.google.android.gms.internal.cast.a_2 implements AccountAccessor {
    public AccountAccessorProxy(IBinder remote, String descriptor, int style) {
        super(remote, descriptor, style);
    }
}
