/*
 * Static helpers that test and take logarithms of doubles, using values from p7.a_2. log2 always
 * rounds with RoundingMode.CEILING, so only that case of its switch runs, and it recurses once for
 * subnormal inputs.
 */
package math;

import java.math.RoundingMode;

import y1.g_2;

public abstract class DoubleMath {
    public static final int ZERO;

    static {
        ZERO = 0;
        // The result of Math.log(2.0) is discarded.
        Math.log(2.0d);
    }

    public static boolean isMathematicalInteger(double d) {
        // Zero is accepted directly. Any other value must pass p7.a_2.j, and 52 minus the trailing
        // zeros of i(d) must not exceed the binary exponent.
        return p7.a_2.j(d) && (d == 0.0 || 52 - Long.numberOfTrailingZeros(p7.a_2.i(d)) <= Math.getExponent(d));
    }

    public static boolean isPowerOfTwo(double d2) {
        if (d2 > 0.0 && p7.a_2.j(d2)) {
            long i = p7.a_2.i(d2);
            // i & (i - 1) clears the lowest set bit, so a result of zero means exactly one bit was
            // set; for example, 8 & 7 = 0 but 12 & 11 = 8.
            if (((i - 1) & i) == 0) {
                return true;
            }
        }
        return false;
    }

    public static int log2(double d) {
        RoundingMode roundingMode = RoundingMode.CEILING;
        boolean z = false;
        // d must be greater than 0.0 and must pass p7.a_2.j.
        z4.a_2.e("x must be positive and finite", d > 0.0 && p7.a_2.j(d));
        int exponent = Math.getExponent(d);
        if (Math.getExponent(d) >= -1022) {
            boolean powerOfTwo;
            switch (roundingMode) {
                case UNNECESSARY:
                    g_2.g(isPowerOfTwo(d));
                    break;
                case FLOOR:
                    break;
                case CEILING:
                    // The floor exponent is raised by one unless d counts as a power of two. For
                    // example, getExponent(5.0) is 2, which gives 3 when isPowerOfTwo(5.0) is
                    // false.
                    z = !isPowerOfTwo(d);
                    break;
                case DOWN:
                    if (exponent < 0) {
                        z = true;
                    }
                    powerOfTwo = isPowerOfTwo(d);
                    z &= !powerOfTwo;
                    break;
                case UP:
                    if (exponent >= 0) {
                        z = true;
                    }
                    powerOfTwo = isPowerOfTwo(d);
                    z &= !powerOfTwo;
                    break;
                case HALF_EVEN:
                case HALF_UP:
                case HALF_DOWN:
                    {
                        // Significand scaled into [1, 2)
                        double significand = Double.longBitsToDouble(Double.doubleToRawLongBits(d)
                                & 0xfffffffffffffL | 0x3ff0000000000000L);
                        // Squaring compares the scaled significand with the square root of 2.
                        if (significand * significand > 2.0d) {
                            z = true;
                        }
                        break;
                    }
                default:
                    throw new AssertionError();
            }
            return z ? exponent + 1 : exponent;
        } else {
            // Subnormal values are scaled up by 2^52 first.
            return log2(d * 4.503599627370496E15d) - 52;
        }
    }
}
