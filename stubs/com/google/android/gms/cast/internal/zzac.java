// Stand-in for play-services-cast com.google.android.gms.cast.internal.zzac (a SafeParcelable): its parceled fields; CREATOR = the SDK's merged creator (kind 29).
package com.google.android.gms.cast.internal;

public class zzac extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(29);
    public double b;
    public boolean e;
    public int f;
    public com.google.android.gms.cast.ApplicationMetadata j;
    public int m;
    public com.google.android.gms.cast.zzao n;
    public double t;
}
