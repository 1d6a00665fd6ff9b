package com.google.android.material.button;

import java.util.Comparator;
import java.util.Map;

/**
 * Kind 1: orders variant URLs by their info {preferred codec, bandwidth, height}: variants up to
 * 1080p first, then the higher bandwidth; URLs without info last.
 */
public final class f_2 implements Comparator<String> {
    public final int kind;
    public final Map<String, long[]> map;

    public f_2(int kind, Map<String, long[]> map) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public int compare(String x, String y) {
        long[] a = map.get(x), b = map.get(y);
        if (a == null || b == null) return a == null ? (b == null ? 0 : 1) : -1;
        boolean aFits = a[2] <= 1080, bFits = b[2] <= 1080;
        if (aFits != bFits) return aFits ? -1 : 1;
        return Long.compare(b[1], a[1]);
    }
}
