// Stand-in for com.bumptech.glide.Glide (obfuscated copy): hands out request managers.
package com.bumptech.glide;

import android.content.Context;

public class c_2 {
    public static final c_2 a = new c_2();

    /* Glide.get */
    public static c_2 b(Context context) {
        return a;
    }

    /* getRequestManagerRetriever().get */
    public u_2 c(Context context) {
        return new RequestManager(context);
    }

    /* Glide.with */
    public static u_2 d(Context context) {
        return new RequestManager(context);
    }
}
