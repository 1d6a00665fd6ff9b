// Stand-in for play-services-cast com.google.android.gms.cast.AdBreakInfo (a SafeParcelable): type only; CREATOR = the SDK's merged creator, not in this app (reads nothing).
package com.google.android.gms.cast;

public class AdBreakInfo extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(-1);
}
