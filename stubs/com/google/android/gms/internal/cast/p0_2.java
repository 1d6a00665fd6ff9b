// Stand-in for play-services-cast internal com.google.android.gms.internal.cast.p0_2 (a receiver target): b() = on broadcast; Cast internals are not rebuilt.
package com.google.android.gms.internal.cast;

public class p0_2 {
    public void b() {
    }
}
