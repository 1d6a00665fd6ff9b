// Stand-in for play-services-cast com.google.android.gms.cast.TextTrackStyle (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 12).
package com.google.android.gms.cast;

public class TextTrackStyle extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(12);
    public final Object[] values;

    public TextTrackStyle(float p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, String p8, int p9, int p10, String p11) {
        values = new Object[]{p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11};
    }
}
