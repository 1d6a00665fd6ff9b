// Stand-in for Glide's util.Preconditions under a renamed name: requireNonNull = checkNotNull(arg, message).
package checks;

public final class Arguments {
    private Arguments() {}

    public static <T> T requireNonNull(T arg, String message) {
        if (arg == null) throw new NullPointerException(message);
        return arg;
    }
}
