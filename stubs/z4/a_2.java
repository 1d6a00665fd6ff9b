// Stand-in for media3/Guava Assertions (obfuscated z4.a_2): q = checkState, g = checkArgument, e = checkArgument with a message.
package z4;

public final class a_2 {
    private a_2() {}

    public static void q(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }

    public static void g(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static void e(String message, boolean expression) {
        if (!expression) throw new IllegalArgumentException(message);
    }
}
