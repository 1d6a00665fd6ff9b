// Stand-in for androidx.media3.common.util.Assertions under a renamed package (guard.Checks).
package guard;

public final class Checks {
    private Checks() {}

    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
