// Stand-in for androidx.media3.common.util.Assertions under a renamed package.
package checks;

public final class Assertions {
    private Assertions() {}

    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
