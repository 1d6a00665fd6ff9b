// Stand-in for androidx.core ContextCompat's receiver-permission helper under a renamed name: the app-private
// permission that keeps a dynamic receiver unexported.
package compat;

import android.content.Context;

public final class ReceiverCompat {
    public static String getReceiverPermission(Context context) {
        return context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
