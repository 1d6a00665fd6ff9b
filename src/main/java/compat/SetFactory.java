/*
 * Static helper that returns the Set<int[]> given by com.bumptech.glide.j_2.q.
 */
package compat;

import java.util.Set;

public abstract class SetFactory {

    public static Set<int[]> createSet() {
        return com.bumptech.glide.j_2.q();
    }
}
