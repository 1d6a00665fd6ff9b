// Stand-in for Chromium (Cronet base) org.chromium.base.IAndroidInfo (an AIDL parcelable): its parceled fields; CREATOR = the merged creator (kind 16).
package org.chromium.base;

public class IAndroidInfo {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(16);
    public String b;
    public String e;
    public String f;
    public String j;
    public String m;
    public String n;
    public String t;
    public String u;
    public String v;
    public boolean w;
    public String x;
    public String y;
    public int z;
    public int A;
    public String B;
    public String C;
    public String D;
}
