// Stand-in for ContextCompat's registerReceiver impls (obfuscated androidx.appcompat.widget.w0_2): f = Api26Impl, g = Api33Impl.
package androidx.appcompat.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class w0_2 {
    /**
     * Permission and scheduler are fixed to null; ContextCompat passes the caller's.
     */
    public static Intent f(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, null, null, flags);
    }

    public static Intent g(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }
}
