// Stand-in for kotlinx.coroutines.flow.Flow (obfuscated copy app.flow.ValueStream): intercept = suspend collect.
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ValueStream {
    Object intercept(ValueCollector collector, Continuation<? super Unit> continuation);
}
