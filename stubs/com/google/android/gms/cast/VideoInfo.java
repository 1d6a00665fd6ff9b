// Stand-in for play-services-cast com.google.android.gms.cast.VideoInfo (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 14).
package com.google.android.gms.cast;

public class VideoInfo extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(14);
    public final Object[] values;

    public VideoInfo(int p0, int p1, int p2) {
        values = new Object[]{p0, p1, p2};
    }
}
