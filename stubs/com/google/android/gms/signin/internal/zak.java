// Stand-in for com.google.android.gms.signin.internal.zak (SignInResponse): e = connection result, f = account response.
package com.google.android.gms.signin.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;

public class zak {
    public ConnectionResult e;
    public zav f;
}
