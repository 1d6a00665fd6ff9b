// Stand-in for Chromium HttpNegotiateAuthenticator token callbacks; the native side that took the token is not rebuilt.
package org.chromium.net;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

public class p_2 implements AccountManagerCallback<Bundle> {
    public final int a;
    public final q_2 b;
    public final Object c;

    public p_2(Object owner, q_2 data, int kind) {
        c = owner;
        b = data;
        a = kind;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> future) {
    }
}
