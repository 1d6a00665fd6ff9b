// Stand-in for Kotlin's EmptyCoroutineContext (copy named app.coroutines.context.EmptyContext); the same object as continuations.EmptyContext.
package app.coroutines.context;

public final class EmptyContext {
    public static final continuations.EmptyContext INSTANCE = continuations.EmptyContext.INSTANCE;

    private EmptyContext() {
    }
}
