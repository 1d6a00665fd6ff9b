/*
 * Gives a restricted continuation a fixed arity and ArityContinuation's toString rule: it renders
 * as a lambda when there is no completion, and otherwise defers to the superclass.
 */
package coroutine;

import continuations.Continuation;

import runtime.Checks;
import runtime.FunctionWithArity;
import runtime.LambdaRenderer;

public abstract class ArityLambda extends RestrictedContinuation implements FunctionWithArity {
    public final int arity;

    public ArityLambda(Continuation completion) {
        super(completion);
        // Every subclass gets arity 2, and getArity and toString are final, so subclasses cannot
        // change either.
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        if (getCompletion() == null) {
            String rendered = LambdaRenderer.render(this);
            Checks.notNullResult(rendered, "renderLambdaToString(...)");
            return rendered;
        }
        return super.toString();
    }
}
