// Stand-in for com.bumptech.glide.j_2, an R8-merged class: play-services SafeParcelReader (field header = id in the low
// 16 bits, size in the high 16 or in the next int when those are 0xffff) and emoji2 EmojiExclusions (q).
package com.bumptech.glide;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class j_2 {
    /** EmojiExclusions.getEmojiExclusions: none known here */
    public static Set<int[]> q() {
        // Always empty here; emoji2 reads the platform's emoji consistency set where available.
        return Collections.emptySet();
    }

    static int size(Parcel p, int header) {
        return (header & 0xffff0000) != 0xffff0000 ? (header >> 16) & 0xffff : p.readInt();
    }

    static void check(Parcel p, int header, int expected) {
        int s = size(p, header);
        if (s != expected) throw new BadParcelableException("Expected size " + expected + " got " + s + " (0x" + Integer.toHexString(s) + ")");
    }

    /** validateObjectHeader: returns the end position */
    public static int W(Parcel p) {
        int header = p.readInt();
        int s = size(p, header);
        int start = p.dataPosition();
        if ((char) header != 20293) throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        int end = start + s;
        if (end < start || end > p.dataSize()) throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        return end;
    }

    /** ensureAtEnd */
    public static void p(Parcel p, int end) {
        if (p.dataPosition() != end) throw new BadParcelableException("Overread allowed size end=" + end);
    }

    /** skipUnknownField */
    public static void T(Parcel p, int header) {
        p.setDataPosition(p.dataPosition() + size(p, header));
    }

    /** readInt */
    public static int H(Parcel p, int header) {
        check(p, header, 4);
        return p.readInt();
    }

    /** readIntegerObject */
    public static Integer I(Parcel p, int header) {
        int s = size(p, header);
        if (s == 0) return null;
        if (s != 4) throw new BadParcelableException("Expected size 4 got " + s);
        return p.readInt();
    }

    /** readBoolean */
    public static boolean C(Parcel p, int header) {
        check(p, header, 4);
        return p.readInt() != 0;
    }

    /** readBooleanObject */
    public static Boolean D(Parcel p, int header) {
        Integer v = I(p, header);
        return v == null ? null : v != 0;
    }

    /** readLong */
    public static long J(Parcel p, int header) {
        check(p, header, 8);
        return p.readLong();
    }

    /** readFloat */
    public static float F(Parcel p, int header) {
        check(p, header, 4);
        return p.readFloat();
    }

    /** readDouble */
    public static double E(Parcel p, int header) {
        check(p, header, 8);
        return p.readDouble();
    }

    /** readIBinder */
    public static IBinder G(Parcel p, int header) {
        int s = size(p, header), pos = p.dataPosition();
        if (s == 0) return null;
        IBinder b = p.readStrongBinder();
        p.setDataPosition(pos + s);
        return b;
    }

    /** createString */
    public static String k(Parcel p, int header) {
        int s = size(p, header), pos = p.dataPosition();
        if (s == 0) return null;
        String v = p.readString();
        p.setDataPosition(pos + s);
        return v;
    }

    /** createBundle */
    public static Bundle e(Parcel p, int header) {
        int s = size(p, header), pos = p.dataPosition();
        if (s == 0) return null;
        Bundle v = p.readBundle();
        p.setDataPosition(pos + s);
        return v;
    }

    /** createByteArray */
    public static byte[] f(Parcel p, int header) {
        int s = size(p, header), pos = p.dataPosition();
        if (s == 0) return null;
        byte[] v = p.createByteArray();
        p.setDataPosition(pos + s);
        return v;
    }

    /** createIntArray */
    public static int[] h(Parcel p, int header) {
        int s = size(p, header), pos = p.dataPosition();
        if (s == 0) return null;
        int[] v = p.createIntArray();
        p.setDataPosition(pos + s);
        return v;
    }

    /** createLongArray */
    public static long[] i(Parcel p, int header) {
        int s = size(p, header), pos = p.dataPosition();
        if (s == 0) return null;
        long[] v = p.createLongArray();
        p.setDataPosition(pos + s);
        return v;
    }

    /** createStringList */
    public static ArrayList m(Parcel p, int header) {
        int s = size(p, header), pos = p.dataPosition();
        if (s == 0) return null;
        ArrayList v = p.createStringArrayList();
        p.setDataPosition(pos + s);
        return v;
    }

    /** createParcelable */
    public static Object j(Parcel p, int header, Parcelable.Creator creator) {
        int s = size(p, header), pos = p.dataPosition();
        if (s == 0) return null;
        Object v = creator.createFromParcel(p);
        p.setDataPosition(pos + s);
        return v;
    }

    /** createTypedList */
    public static ArrayList o(Parcel p, int header, Parcelable.Creator creator) {
        int s = size(p, header), pos = p.dataPosition();
        if (s == 0) return null;
        int n = p.readInt();
        ArrayList v = new ArrayList(n);
        for (int k = 0; k < n; k++) v.add(p.readInt() != 0 ? creator.createFromParcel(p) : null);
        p.setDataPosition(pos + s);
        return v;
    }
}
