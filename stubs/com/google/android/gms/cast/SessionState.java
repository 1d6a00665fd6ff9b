// Stand-in for play-services-cast com.google.android.gms.cast.SessionState (a SafeParcelable): keeps its parceled values; CREATOR = the SDK's merged creator (kind 11).
package com.google.android.gms.cast;

public class SessionState extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(11);
    public final Object[] values;

    public SessionState(com.google.android.gms.cast.MediaLoadRequestData p0, org.json.JSONObject p1) {
        values = new Object[]{p0, p1};
    }
}
