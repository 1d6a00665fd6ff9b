// Stand-in for androidx.media.MediaBrowserServiceCompat: m = browser connections by callback binder.
package androidx.media;

import android.os.IBinder;

import java.util.HashMap;

public class MediaBrowserServiceCompat {
    public final HashMap<IBinder, browser.BrowserConnection> m = new HashMap<>();
}
