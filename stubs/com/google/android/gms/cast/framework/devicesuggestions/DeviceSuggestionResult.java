// Stand-in for play-services-cast com.google.android.gms.cast.framework.devicesuggestions.DeviceSuggestionResult (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 22).
package com.google.android.gms.cast.framework.devicesuggestions;

public class DeviceSuggestionResult extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(22);
    public final Object[] values;

    public DeviceSuggestionResult(String p0, String p1, int p2) {
        values = new Object[]{p0, p1, p2};
    }
}
