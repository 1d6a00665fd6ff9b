// Stand-in for play-services SafeParcel support (a flag read before writing).
package parcel;

public final class ParcelSupport {
    public static int loaded;
}
