// Stand-in for play-services-cast com.google.android.gms.cast.MediaLiveSeekableRange (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 1).
package com.google.android.gms.cast;

public class MediaLiveSeekableRange extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(1);
    public final Object[] values;

    public MediaLiveSeekableRange(long p0, long p1, boolean p2, boolean p3) {
        values = new Object[]{p0, p1, p2, p3};
    }
}
