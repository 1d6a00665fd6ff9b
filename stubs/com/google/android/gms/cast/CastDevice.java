// Stand-in for play-services-cast com.google.android.gms.cast.CastDevice (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 15).
package com.google.android.gms.cast;

/**
 * Holds its values only as an untyped array in parcel order, with no getters and no writeToParcel,
 * unlike the SDK class.
 */
public class CastDevice extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(15);
    public final Object[] values;

    public CastDevice(String p0, String p1, String p2, String p3, String p4, int p5, java.util.ArrayList p6, int p7, int p8, String p9, String p10, int p11, String p12, byte[] p13, String p14, boolean p15, com.google.android.gms.cast.internal.zzaa p16, Integer p17, Boolean p18, android.net.Network p19) {
        values = new Object[]{p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19};
    }
}
