package com.bumptech.glide;

import android.net.Uri;

/** Session id of a mirroring stream uri "binder://&lt;sid&gt;". */
public final class f_2 {
    private f_2() {
    }

    public static long m(Uri uri) {
        if (!"binder".equals(uri.getScheme())) throw new IllegalArgumentException("Not a binder uri: " + uri);
        return Long.parseLong(uri.getAuthority());
    }
}
