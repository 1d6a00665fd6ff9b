// Stand-in for play-services-cast com.google.android.gms.cast.framework.media.NotificationOptions (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 26).
package com.google.android.gms.cast.framework.media;

/**
 * Keeps its values only in an untyped array, with no getters and no writeToParcel, unlike the
 * SDK's NotificationOptions.
 */
public class NotificationOptions extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(26);
    public final Object[] values;

    public NotificationOptions(java.util.ArrayList p0, int[] p1, long p2, String p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10, int p11, int p12, int p13, int p14, int p15, int p16, int p17, int p18, int p19, int p20, int p21, int p22, int p23, int p24, int p25, int p26, int p27, int p28, int p29, int p30, android.os.IBinder p31, boolean p32, boolean p33) {
        values = new Object[]{p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21, p22, p23, p24, p25, p26, p27, p28, p29, p30, p31, p32, p33};
    }
}
