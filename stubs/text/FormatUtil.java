// Stand-in for R8-outlined string building of Kotlin stdlib / library messages (e.g. "radix " + r + " was not in valid range ").
package text;

public final class FormatUtil {
    private FormatUtil() {
    }

    /** prefix + value */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    /** before + value + after, left open for more appends */
    public static StringBuilder surrounded(int value, String before, String after) {
        return new StringBuilder(before).append(value).append(after);
    }

    public static StringBuilder messageBuilder(int value, String before, String after) {
        return surrounded(value, before, after);
    }
}
