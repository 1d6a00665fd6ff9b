// Stand-in for kotlinx.coroutines' DispatchedContinuation (obfuscated copy): a continuation bound to a dispatcher;
// STATE is its reusable-continuation slot.
package scheduling;

import continuations.Continuation;
import continuations.CoroutineContext;
import dispatch.Dispatcher;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Binds a continuation to a dispatcher and reports that continuation's context; STATE updates the
 * volatile state slot atomically.
 */
public final class DispatchedContinuation implements Continuation {
    public static final AtomicReferenceFieldUpdater<DispatchedContinuation, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class, "state");
    public final Dispatcher dispatcher;
    public final Continuation continuation;
    private volatile Object state;

    public DispatchedContinuation(Dispatcher dispatcher, Continuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }
}
