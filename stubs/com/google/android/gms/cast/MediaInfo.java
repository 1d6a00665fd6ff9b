// Stand-in for play-services-cast com.google.android.gms.cast.MediaInfo (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 0).
package com.google.android.gms.cast;

/**
 * Holds its values only in an untyped array, with no getters and no writeToParcel, unlike the
 * SDK's MediaInfo.
 */
public class MediaInfo extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(0);
    public final Object[] values;

    public MediaInfo(String p0, int p1, String p2, com.google.android.gms.cast.MediaMetadata p3, long p4, java.util.ArrayList p5, com.google.android.gms.cast.TextTrackStyle p6, String p7, java.util.ArrayList p8, java.util.ArrayList p9, String p10, com.google.android.gms.cast.VastAdsRequest p11, long p12, String p13, String p14, String p15, String p16) {
        values = new Object[]{p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16};
    }
}
