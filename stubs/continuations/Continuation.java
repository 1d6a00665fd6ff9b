// Stand-in for Kotlin's kotlin.coroutines.Continuation (obfuscated copy).
package continuations;

public interface Continuation {
    CoroutineContext getContext();
}
