// Stand-in for dispatch.Dispatcher, an R8-merged class: kotlinx.coroutines' CoroutineDispatcher as a
// continuation interceptor (coroutine/InterceptingContinuation) and a kind-tagged holder (FfmpegPlayerFactory kind 4).
package dispatch;

import continuations.ContinuationInterceptor;
import continuations.InterceptorKey;

public class Dispatcher implements ContinuationInterceptor {
    public final int kind;

    public Dispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get(Object key) {
        return key == InterceptorKey.INSTANCE ? this : null;
    }
}
