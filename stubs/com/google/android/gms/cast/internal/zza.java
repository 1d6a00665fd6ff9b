// Stand-in for play-services-cast com.google.android.gms.cast.internal.zza (application status): b = the status text.
package com.google.android.gms.cast.internal;

public class zza extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public final String b;

    public zza(String status) {
        b = status;
    }
}
