// Stand-in for androidx.core WindowInsetsAnimationCompat.BoundsCompat (placed here by R8): lower and upper inset bounds.
package org.chromium.net.impl;

public class l1_2 {
    public final Object a, b;

    public l1_2(Object lowerBound, Object upperBound) {
        a = lowerBound;
        b = upperBound;
    }
}
