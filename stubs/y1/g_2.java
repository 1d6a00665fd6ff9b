// Stand-in for Guava's MathPreconditions (obfuscated y1.g_2): g = checkRoundingUnnecessary.
package y1;

public final class g_2 {
    private g_2() {}

    public static void g(boolean condition) {
        if (!condition) throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
    }
}
