// Stand-in for Chromium (Cronet base) org.chromium.base.IApkInfo (an AIDL parcelable): its parceled fields; CREATOR = the merged creator (kind 17).
package org.chromium.base;

public class IApkInfo {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(17);
    public String b;
    public String e;
    public String f;
    public String j;
    public boolean m;
    public boolean n;
    public String t;
    public String u;
    public String v;
    public String w;
    public int x;
}
