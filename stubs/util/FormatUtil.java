// Stand-in for R8's outlined string helper as datatransport's PriorityMapping uses it (util.FormatUtil): concat = prefix + value.
package util;

public final class FormatUtil {
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
