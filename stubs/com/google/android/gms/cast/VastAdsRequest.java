// Stand-in for play-services-cast com.google.android.gms.cast.VastAdsRequest (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 13).
package com.google.android.gms.cast;

public class VastAdsRequest extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(13);
    public final Object[] values;

    public VastAdsRequest(String p0, String p1) {
        values = new Object[]{p0, p1};
    }
}
