// Stand-in for Kotlin's CompletedContinuation (obfuscated copy coroutine.ApplyResult): marks a released continuation.
package coroutine;

import continuations.Continuation;
import continuations.CoroutineContext;

public final class ApplyResult implements Continuation {
    public static final ApplyResult INSTANCE = new ApplyResult();

    private ApplyResult() {
    }

    @Override
    public CoroutineContext getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public String toString() {
        return "This continuation is already complete";
    }
}
