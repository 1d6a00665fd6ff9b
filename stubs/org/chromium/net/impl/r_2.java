// Stand-in for a Cronet context holder used to show toasts (obfuscated impl.r_2): a = context.
package org.chromium.net.impl;

import android.content.Context;

public class r_2 {
    public final Context a;

    public r_2(Context a) {
        this.a = a;
    }
}
