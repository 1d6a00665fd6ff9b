// Stand-in for play-services-cast com.google.android.gms.cast.MediaTrack (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 9).
package com.google.android.gms.cast;

public class MediaTrack extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(9);
    public final Object[] values;

    public MediaTrack(long p0, int p1, String p2, String p3, String p4, String p5, int p6, java.util.ArrayList p7, org.json.JSONObject p8) {
        values = new Object[]{p0, p1, p2, p3, p4, p5, p6, p7, p8};
    }
}
