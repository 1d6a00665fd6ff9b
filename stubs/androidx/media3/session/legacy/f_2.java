// Stand-in for media3's legacy MediaBrowserServiceCompat.ConnectionRecord (obfuscated androidx.media3.session.legacy.f_2):
// e = subscriptions by media id; it is the death recipient of its callback binder.
package androidx.media3.session.legacy;

import android.os.IBinder;
import java.util.HashMap;

public class f_2 extends browser.BrowserConnection implements IBinder.DeathRecipient {
    public final HashMap e = subscriptions;

    public f_2(String pkg) {
        super(pkg);
    }

    @Override
    public void binderDied() {
        subscriptions.clear();
    }
}
