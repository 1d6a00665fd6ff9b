// Stand-in for Guava's DoubleUtils (obfuscated copy p7.a_2): j = isFinite, i = getSignificand.
package p7;

public final class a_2 {
    private a_2() {}

    public static boolean j(double d) {
        return Math.getExponent(d) <= Double.MAX_EXPONENT;
    }

    public static long i(double d) {
        int exponent = Math.getExponent(d);
        long bits = Double.doubleToRawLongBits(d) & 0xFFFFFFFFFFFFFL;
        return exponent == Double.MIN_EXPONENT - 1 ? bits << 1 : bits | 0x10000000000000L;
    }
}
