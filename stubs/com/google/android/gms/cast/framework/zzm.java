// Stand-in for play-services-cast com.google.android.gms.cast.framework.zzm (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 20).
package com.google.android.gms.cast.framework;

public class zzm extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(20);
    public final Object[] values;

    public zzm(int p0) {
        values = new Object[]{p0};
    }
}
