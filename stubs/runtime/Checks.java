// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics (obfuscated copy); hands on to the real Intrinsics.
package runtime;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    private Checks() {
    }

    public static void notNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void notNullResult(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
