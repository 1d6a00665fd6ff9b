// Stand-in for play-services-cast com.google.android.gms.cast.framework.CastOptions (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 21).
package com.google.android.gms.cast.framework;

/**
 * Keeps its values only in an untyped array, with no getters and no writeToParcel, unlike the
 * SDK's CastOptions.
 */
public class CastOptions extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(21);
    public final Object[] values;

    public CastOptions(String p0, java.util.ArrayList p1, boolean p2, com.google.android.gms.cast.LaunchOptions p3, boolean p4, com.google.android.gms.cast.framework.media.CastMediaOptions p5, boolean p6, double p7, boolean p8, boolean p9, boolean p10, java.util.ArrayList p11, boolean p12, boolean p13, com.google.android.gms.cast.framework.zzk p14, com.google.android.gms.cast.framework.zzm p15, boolean p16, boolean p17) {
        values = new Object[]{p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17};
    }
}
