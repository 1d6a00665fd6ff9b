// Stand-in for Play services' common.internal.Preconditions under a renamed package.
package precondition;

public final class Preconditions {
    private Preconditions() {}

    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }
}
