/*
 * Registers a UsbStorageReceiver at runtime for media mount, unmount and eject broadcasts, and
 * removes it again. A flag makes repeated register or unregister calls do nothing. The receiver is
 * built once in the constructor and reused across register and unregister cycles.
 */
package com.selvaro.localplayer.storage;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** 运行时注册 UsbStorageReceiver（MEDIA_MOUNTED / UNMOUNTED / EJECT，scheme file）。 */
public final class UsbStorageWatcher {

    private final Context mContext;
    private final UsbStorageReceiver mReceiver;
    private boolean mRegistered;

    public UsbStorageWatcher(Context context, UsbStorageReceiver.OnStorageStateChangedListener listener) {
        mContext = context;
        mReceiver = new UsbStorageReceiver(listener);
    }

    public void register() {
        if (mRegistered) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        // These broadcasts carry a file: data URI, and a filter with no data scheme does not match
        // an intent that has data.
        filter.addDataScheme("file");
        mContext.registerReceiver(mReceiver, filter);
        mRegistered = true;
    }

    public void unregister() {
        if (!mRegistered) return;
        // The flag is cleared first, so a later register works even if unregistering fails; the
        // IllegalArgumentException for a receiver that is not registered is swallowed.
        mRegistered = false;
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException ignored) {
        }
    }
}
