// Stand-in for androidx.media3.session.MediaSessionService: a Service with its lock (e), main handler (f) and a shared constant (v).
package androidx.media3.session;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;

public abstract class MediaSessionService extends Service {
    public static int v;
    public final Object e = new Object();
    public final Handler f = new Handler(Looper.getMainLooper());
}
