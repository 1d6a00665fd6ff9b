// Stand-in for play-services-cast com.google.android.gms.cast.framework.media.NotificationAction (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 25).
package com.google.android.gms.cast.framework.media;

public class NotificationAction extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(25);
    public final Object[] values;

    public NotificationAction(String p0, int p1, String p2) {
        values = new Object[]{p0, p1, p2};
    }
}
