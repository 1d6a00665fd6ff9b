/*
 * Adds a fixed arity, given to the constructor, to an intercepting continuation, and changes
 * toString. With no completion it returns the LambdaRenderer rendering after a non-null check.
 * Otherwise it falls back to the inherited text.
 */
package coroutine;

import continuations.Continuation;

import runtime.Checks;
import runtime.FunctionWithArity;
import runtime.LambdaRenderer;

public abstract class ArityContinuation extends InterceptingContinuation implements FunctionWithArity {
    private final int arity;

    public ArityContinuation(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        if (getCompletion() == null) {
            String renderLambdaToString = LambdaRenderer.render(this);
            Checks.notNullResult(renderLambdaToString, "renderLambdaToString(...)");
            return renderLambdaToString;
        } else {
            return super.toString();
        }
    }
}
