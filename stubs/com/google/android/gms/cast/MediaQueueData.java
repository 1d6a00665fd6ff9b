// Stand-in for play-services-cast com.google.android.gms.cast.MediaQueueData (a SafeParcelable): its parceled fields; CREATOR = the SDK's merged creator (kind 5).
package com.google.android.gms.cast;

public class MediaQueueData extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(5);
    public String b;
    public String e;
    public int f;
    public String j;
    public com.google.android.gms.cast.MediaQueueContainerMetadata m;
    public int n;
    public java.util.ArrayList t;
    public int u;
    public long v;
    public boolean w;
}
