// Stand-in for play-services-cast com.google.android.gms.cast.MediaQueueContainerMetadata (a SafeParcelable): its parceled fields; CREATOR = the SDK's merged creator (kind 4).
package com.google.android.gms.cast;

public class MediaQueueContainerMetadata extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(4);
    public int b;
    public String e;
    public java.util.ArrayList f;
    public java.util.ArrayList j;
    public double m;
}
