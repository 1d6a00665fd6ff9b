// Stand-in for play-services-cast com.google.android.gms.cast.internal.zzaa (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 28).
package com.google.android.gms.cast.internal;

public class zzaa extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(28);
    public final Object[] values;

    public zzaa(int p0, boolean p1, boolean p2, String p3, String p4, String p5, String p6, String p7, boolean p8, boolean p9) {
        values = new Object[]{p0, p1, p2, p3, p4, p5, p6, p7, p8, p9};
    }
}
