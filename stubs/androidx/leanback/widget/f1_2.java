// Stand-in for androidx.emoji2 EmojiCompat.ListenerDispatcher (obfuscated androidx.leanback.widget.f1_2): tells each
// emoji.InitCallback the load result (state 1 = loaded, else failed with the throwable).
package androidx.leanback.widget;

import emoji.InitCallback;

import java.util.ArrayList;
import java.util.Collection;

public final class f1_2 implements Runnable {
    public final ArrayList callbacks;
    public final int loadState;
    public final Throwable throwable;

    public f1_2(Collection callbacks, int loadState, Throwable throwable) {
        this.callbacks = new ArrayList(callbacks);
        this.loadState = loadState;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        for (Object callback : callbacks) {
            if (loadState == 1) ((InitCallback) callback).onInitialized();
            else ((InitCallback) callback).onFailed(throwable);
        }
    }
}
