// Stand-in for a media3 playback-state holder under a renamed name (codec.CodecController): evaluate folds an event batch into the state; nothing is decided here, so the state is returned as is.
package codec;

import java.util.concurrent.atomic.AtomicReference;

public class CodecController {
    public final AtomicReference<Object> pendingResult = new AtomicReference<>();
    public volatile Object currentState;

    public Object evaluate(playback.EventBatch batch, Object state, int flags) {
        return state;
    }
}
