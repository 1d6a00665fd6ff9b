// Stand-in for play-services-cast's Api.AbstractClientBuilder (obfuscated internal.cast.a1_2); the app's Api takes it as an android.support.v4.media.a_2.
package com.google.android.gms.internal.cast;

public class a1_2 extends android.support.v4.media.a_2 {
    public final int kind;

    public a1_2(int kind) {
        this.kind = kind;
    }
}
