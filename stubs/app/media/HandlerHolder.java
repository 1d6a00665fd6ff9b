// Stand-in for androidx.media3.common.util.SystemHandlerWrapper (HandlerWrapper) under the name app.media.HandlerHolder.
package app.media;

import android.os.Handler;

public class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }

    public MessageHolder obtainMessage(int what) {
        return new MessageHolder(handler.obtainMessage(what));
    }

    public MessageHolder obtainMessage(int what, int arg1, int arg2) {
        return new MessageHolder(handler.obtainMessage(what, arg1, arg2));
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
