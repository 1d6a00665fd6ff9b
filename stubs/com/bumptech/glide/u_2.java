// Stand-in for com.bumptech.glide.RequestManager (obfuscated copy).
package com.bumptech.glide;

import android.content.Context;

public class u_2 {
    public final Context a;

    public u_2(Context context) {
        a = context;
    }

    /* as */
    public r_2 l(Class<?> resourceClass) {
        return new r_2(a, resourceClass);
    }

    /* clear */
    public void m(s_2 target) {
        r_2.cancel(target.a);
    }
}
