// Stand-in for a Glide supplier lambda holding the Glide instance.
package com.bumptech.glide;

public final class b_2 {
    public final c_2 a;

    public b_2(c_2 glide) {
        a = glide;
    }
}
