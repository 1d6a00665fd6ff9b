// Stand-in for com.google.android.gms.common.internal.Preconditions (copy named app.common.Checks).
package app.common;

public final class Checks {
    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }
}
