// Stand-in for play-services-cast com.google.android.gms.cast.MediaMetadata (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 3).
package com.google.android.gms.cast;

public class MediaMetadata extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(3);
    public final Object[] values;

    public MediaMetadata(java.util.ArrayList p0, android.os.Bundle p1, int p2) {
        values = new Object[]{p0, p1, p2};
    }
}
