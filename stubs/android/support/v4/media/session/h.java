// Stand-in for MediaControllerCompat.MediaControllerImplApi21 (obfuscated android.support.v4.media.session.h) on the
// platform MediaController: a = controller, b = lock, c = callbacks waiting for the extra binder, d = wrappers,
// e = token; b(callback) = unregisterCallback.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;

import androidx.mediarouter.app.p_2;

import java.util.ArrayList;
import java.util.HashMap;

public class h {
    public final MediaController a;
    public final Object b = new Object();
    public final ArrayList<p_2> c = new ArrayList<>();
    public final HashMap<p_2, g_2> d = new HashMap<>();
    public final MediaSessionCompat$Token e;

    public h(Context context, MediaSessionCompat$Token token) {
        e = token;
        a = new MediaController(context, (MediaSession.Token) token.b);
    }

    public void b(p_2 callback) {
        a.unregisterCallback(callback.a);
        synchronized (b) {
            if (d.remove(callback) != null) callback.c = null;
            else c.remove(callback);
        }
    }
}
