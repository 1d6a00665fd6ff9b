// Stand-in for kotlin.jvm.internal.Intrinsics.checkNotNullParameter under a renamed name.
package checks;

public final class NullChecks {
    private NullChecks() {}

    public static void requireParameter(Object value, String paramName) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
    }
}
