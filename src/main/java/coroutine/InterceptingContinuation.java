/*
 * Continuation that keeps a coroutine context and lazily wraps itself in that context's
 * dispatcher. intercepted() builds the wrapper on its first call and caches it.
 * releaseIntercepted() waits until the wrapper's state is no longer claimed and releases any
 * reusable continuation it holds. It then stores ApplyResult.INSTANCE, so later intercepted()
 * calls return that marker instead of building a new wrapper.
 */
package coroutine;

import continuations.Continuation;
import continuations.ContinuationInterceptor;
import continuations.CoroutineContext;
import continuations.InterceptorKey;

import dispatch.Dispatcher;
import dispatch.ReusableContinuation;

import runtime.Checks;

import scheduling.DispatchedContinuation;
import scheduling.Markers;

public abstract class InterceptingContinuation extends BaseContinuation {

    private final CoroutineContext _context;
    /**
     * Cache for intercepted(), where null means not yet built; it is transient, so it is skipped
     * by serialization.
     */
    private transient Continuation intercepted;

    public InterceptingContinuation(Continuation completion) {
        super(completion);
        // The context comes from the completion; with a null completion it stays null until
        // getContext() runs its Checks.notNull check.
        _context = completion != null ? completion.getContext() : null;
    }

    public InterceptingContinuation(Continuation completion, CoroutineContext context) {
        super(completion);
        _context = context;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = _context;
        Checks.notNull(context);
        return context;
    }

    public final Continuation intercepted() {
        Continuation continuation = intercepted;
        if (continuation == null) {
            ContinuationInterceptor interceptor = (ContinuationInterceptor) getContext().get(InterceptorKey.INSTANCE);
            // Without an interceptor the continuation is its own intercepted form; the cast
            // assumes any interceptor found is a Dispatcher.
            continuation = interceptor != null ? new DispatchedContinuation((Dispatcher) interceptor, this) : this;
            intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation intercepted = this.intercepted;
        // Only a wrapper built by intercepted() needs releasing; an unset cache or a
        // self-reference goes straight to the marker assignment.
        if (intercepted != null && intercepted != this) {
            ContinuationInterceptor interceptor = (ContinuationInterceptor) getContext().get(InterceptorKey.INSTANCE);
            Checks.notNull(interceptor);
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) intercepted;

            // 循环读取状态，直到它不再是占用标记
            Object state;
            // Spins while another thread holds the wrapper's state as CLAIMED, so the check below
            // sees a settled value.
            do {
                state = DispatchedContinuation.STATE.get(dispatchedContinuation);
            } while (state == Markers.CLAIMED);

            // 如果状态是 ReusableContinuation 类型，则调用 release 方法
            if (state instanceof ReusableContinuation) {
                ((ReusableContinuation) state).release();
            }
        }
        this.intercepted = ApplyResult.INSTANCE;
    }
}
