// Stand-in for Kotlin's kotlin.coroutines.jvm.internal.BaseContinuationImpl (obfuscated copy), as its subclasses here use it.
package coroutine;

import continuations.Continuation;

public abstract class BaseContinuation implements Continuation {
    private final Continuation completion;

    public BaseContinuation(Continuation completion) {
        this.completion = completion;
    }

    public final Continuation getCompletion() {
        return completion;
    }

    protected void releaseIntercepted() {
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
