/*
 * Picks the registerReceiver overload by API level: the flag-taking one from 33, which keeps other
 * apps' broadcasts out, and the two-argument one below.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/** Registers an app-internal receiver; API 33+ needs the not-exported flag. */
public final class ReceiverHelper {
    private ReceiverHelper() {
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
