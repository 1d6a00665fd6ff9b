// Stand-in for play-services-cast com.google.android.gms.cast.MediaLoadRequestData (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 2).
package com.google.android.gms.cast;

public class MediaLoadRequestData extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(2);
    public final Object[] values;

    public MediaLoadRequestData(com.google.android.gms.cast.MediaInfo p0, com.google.android.gms.cast.MediaQueueData p1, Boolean p2, long p3, double p4, long[] p5, String p6, String p7, String p8, String p9, String p10, long p11) {
        values = new Object[]{p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11};
    }
}
