package format;

/** String joins the code builds in one call. */
public final class FormatUtil {
    private FormatUtil() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
