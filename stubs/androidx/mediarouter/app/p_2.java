// Stand-in for android.support.v4.media.session.MediaControllerCompat.Callback (obfuscated
// androidx.mediarouter.app.p_2): a = platform callback, c = binder wrapper, f = setHandler, e = postToHandler
// (message 13 = session ready).
package androidx.mediarouter.app;

import android.media.session.MediaController;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class p_2 {
    public final MediaController.Callback a = new MediaController.Callback() {
    };
    public Object c;
    Handler handler;

    public void f(Handler h) {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        handler = h == null ? null : new Handler(h.getLooper(), m -> {
            // Codes other than 13 are dropped; the library's handler dispatches every code to its
            // matching callback.
            if (m.what == 13) onSessionReady();
            return true;
        });
    }

    public void e(int what, Object obj, Bundle data) {
        if (handler == null) return;
        Message m = handler.obtainMessage(what, obj);
        m.setData(data);
        m.sendToTarget();
    }

    public void onSessionReady() {
    }
}
