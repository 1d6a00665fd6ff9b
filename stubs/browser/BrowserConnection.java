// Stand-in for androidx.media MediaBrowserServiceCompat.ConnectionRecord (renamed copy browser.BrowserConnection):
// subscriptions = callback entries by media id.
package browser;

import java.util.HashMap;

public class BrowserConnection {
    public final String pkg;
    public final HashMap<String, java.util.List<callback.CallbackEntry>> subscriptions = new HashMap<>();

    public BrowserConnection(String pkg) {
        this.pkg = pkg;
    }
}
