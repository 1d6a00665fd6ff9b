// Stand-in for play-services-cast com.google.android.gms.cast.MediaStatus (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 7).
package com.google.android.gms.cast;

/**
 * Keeps its values only in an untyped array, with no getters and no writeToParcel, unlike the
 * SDK's MediaStatus.
 */
public class MediaStatus extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(7);
    public final Object[] values;

    public MediaStatus(com.google.android.gms.cast.MediaInfo p0, long p1, int p2, double p3, int p4, int p5, long p6, long p7, double p8, boolean p9, long[] p10, int p11, int p12, String p13, int p14, java.util.ArrayList p15, boolean p16, com.google.android.gms.cast.AdBreakStatus p17, com.google.android.gms.cast.VideoInfo p18, com.google.android.gms.cast.MediaLiveSeekableRange p19, com.google.android.gms.cast.MediaQueueData p20) {
        values = new Object[]{p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20};
    }
}
