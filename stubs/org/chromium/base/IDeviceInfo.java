// Stand-in for Chromium (Cronet base) org.chromium.base.IDeviceInfo (an AIDL parcelable): its parceled fields; CREATOR = the merged creator (kind 18).
package org.chromium.base;

public class IDeviceInfo {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(18);
    public String b;
    public boolean e;
    public boolean f;
    public boolean j;
    public boolean m;
    public int n;
    public boolean t;
    public boolean u;
}
