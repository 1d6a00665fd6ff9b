// Stand-in for play-services-cast com.google.android.gms.cast.framework.media.CastMediaOptions (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 23).
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(23);
    public final Object[] values;

    public CastMediaOptions(String p0, String p1, android.os.IBinder p2, com.google.android.gms.cast.framework.media.NotificationOptions p3, boolean p4, boolean p5) {
        values = new Object[]{p0, p1, p2, p3, p4, p5};
    }
}
