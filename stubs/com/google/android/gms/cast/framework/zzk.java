// Stand-in for play-services-cast com.google.android.gms.cast.framework.zzk (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 19).
package com.google.android.gms.cast.framework;

public class zzk extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(19);
    public final Object[] values;

    public zzk(boolean p0) {
        values = new Object[]{p0};
    }
}
