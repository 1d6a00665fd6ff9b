// Stand-in for kotlinx.coroutines.flow.internal.SafeCollector (obfuscated copy): wraps a collector with its context.
package app.flowinternal;

import app.flow.ValueCollector;
import kotlin.coroutines.CoroutineContext;

public final class CheckedCollector implements ValueCollector {
    private final ValueCollector collector;
    private final CoroutineContext collectContext;

    public CheckedCollector(ValueCollector collector, CoroutineContext collectContext) {
        this.collector = collector;
        this.collectContext = collectContext;
    }

    public void releaseIntercepted() {
    }
}
