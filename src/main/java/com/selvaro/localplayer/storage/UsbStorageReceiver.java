/*
 * Forwards media mount, unmount and eject broadcasts to a listener, passing the path of the
 * intent's data URI, such as /storage/1234-ABCD for a file: URI. UsbStorageWatcher registers it at
 * runtime.
 */
package com.selvaro.localplayer.storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 接收 U 盘 / SD 卡挂载、卸载、弹出广播，转给监听器（参数为挂载路径，取不到时为 null）。 */
public class UsbStorageReceiver extends BroadcastReceiver {

    public interface OnStorageStateChangedListener {
        void onStorageMounted(String volumePath);

        void onStorageUnmounted(String volumePath);

        void onStorageEjecting(String volumePath);
    }

    private final OnStorageStateChangedListener mListener;

    public UsbStorageReceiver(OnStorageStateChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing listener, intent or action ends the call without any callback.
        if (mListener == null || intent == null || intent.getAction() == null) return;
        // The path is null when the broadcast carries no data URI.
        String path = intent.getData() != null ? intent.getData().getPath() : null;
        switch (intent.getAction()) {
            case Intent.ACTION_MEDIA_MOUNTED: mListener.onStorageMounted(path); break;
            case Intent.ACTION_MEDIA_UNMOUNTED: mListener.onStorageUnmounted(path); break;
            case Intent.ACTION_MEDIA_EJECT: mListener.onStorageEjecting(path); break;
            // Any other action is ignored.
            default: break;
        }
    }
}
