// Stand-in for Kotlin's ContinuationInterceptor.Key (obfuscated copy).
package continuations;

public final class InterceptorKey {
    public static final InterceptorKey INSTANCE = new InterceptorKey();

    private InterceptorKey() {
    }
}
