// Stand-in for play-services-cast com.google.android.gms.cast.ApplicationMetadata (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 10).
package com.google.android.gms.cast;

public class ApplicationMetadata extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(10);
    public final Object[] values;

    public ApplicationMetadata(String p0, String p1, java.util.ArrayList p2, String p3, android.net.Uri p4, String p5, String p6, Boolean p7, Boolean p8, int p9) {
        values = new Object[]{p0, p1, p2, p3, p4, p5, p6, p7, p8, p9};
    }
}
