// Stand-in for play-services-cast com.google.android.gms.cast.framework.media.ImageHints (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 24).
package com.google.android.gms.cast.framework.media;

public class ImageHints extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(24);
    public final Object[] values;

    public ImageHints(int p0, int p1, int p2) {
        values = new Object[]{p0, p1, p2};
    }
}
