// Stand-in for play-services-cast com.google.android.gms.cast.AdBreakStatus (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 8).
package com.google.android.gms.cast;

public class AdBreakStatus extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(8);
    public final Object[] values;

    public AdBreakStatus(long p0, long p1, String p2, String p3, long p4) {
        values = new Object[]{p0, p1, p2, p3, p4};
    }
}
