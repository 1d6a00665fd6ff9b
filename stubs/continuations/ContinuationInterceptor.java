// Stand-in for Kotlin's kotlin.coroutines.ContinuationInterceptor (obfuscated copy).
package continuations;

public interface ContinuationInterceptor extends CoroutineContext {
}
