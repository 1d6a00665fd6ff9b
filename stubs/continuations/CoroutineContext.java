// Stand-in for Kotlin's kotlin.coroutines.CoroutineContext (obfuscated copy): get(key) gives the element or null.
package continuations;

public interface CoroutineContext {
    Object get(Object key);
}
