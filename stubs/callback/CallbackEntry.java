// Stand-in for androidx.core.util.Pair<IBinder, Bundle> as MediaBrowserServiceCompat keeps subscriptions (renamed
// copy callback.CallbackEntry): the callback's binder and its options.
package callback;

import android.os.Bundle;
import android.os.IBinder;

public class CallbackEntry {
    public final IBinder binder;
    public final Bundle options;

    public CallbackEntry(IBinder binder, Bundle options) {
        this.binder = binder;
        this.options = options;
    }
}
