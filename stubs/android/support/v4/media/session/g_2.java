// Stand-in for MediaControllerCompat.Callback.StubCompat (obfuscated android.support.v4.media.session.g_2): the
// binder-side wrapper of a controller callback.
package android.support.v4.media.session;

import java.lang.ref.WeakReference;

public class g_2 {
    public final WeakReference<androidx.mediarouter.app.p_2> a;

    public g_2(androidx.mediarouter.app.p_2 callback) {
        a = new WeakReference<>(callback);
    }
}
