/*
 * Continuation whose context is always EmptyContext.INSTANCE. The constructor throws
 * IllegalArgumentException for a completion with any other context, and it accepts a null
 * completion.
 */
package coroutine;

import continuations.Continuation;
import continuations.CoroutineContext;
import continuations.EmptyContext;

public abstract class RestrictedContinuation extends BaseContinuation {
    public RestrictedContinuation(Continuation completion) {
        super(completion);
        if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }
}
