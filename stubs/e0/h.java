// Stand-in for R8's outlined string-builder helpers (obfuscated e0.h): d = prefix + int, k = prefix + int + suffix.
package e0;

public final class h {
    public static String d(int value, String prefix) {
        return prefix + value;
    }

    public static StringBuilder k(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
