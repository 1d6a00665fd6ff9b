// Stand-in for Kotlin's Reflection.renderLambdaToString (obfuscated copy); hands on to the real kotlin.jvm.internal.Reflection.
package runtime;

import kotlin.jvm.internal.Reflection;

public final class LambdaRenderer {
    private LambdaRenderer() {
    }

    public static String render(FunctionWithArity lambda) {
        return Reflection.renderLambdaToString(lambda);
    }
}
