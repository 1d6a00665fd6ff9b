// Stand-in for androidx.media3.common.util.Clock (SystemClock) under a renamed name: createHandler = createHandler,
// bind = a handler on the main looper for the given callback.
package app.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class ServiceBinder {
    public static final ServiceBinder DEFAULT = new ServiceBinder();

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public HandlerHolder createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerHolder(new Handler(looper, callback));
    }

    public HandlerHolder bind(Context context, Handler.Callback callback) {
        return createHandler(Looper.getMainLooper(), callback);
    }
}
