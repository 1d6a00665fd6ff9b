// Stand-in for a media3/Guava compare helper under a renamed package (lang.Util): compareLong = Long.compare.
package lang;

public final class Util {
    private Util() {}

    public static int compareLong(long a, long b) {
        return Long.compare(a, b);
    }
}
