/*
 * Forwards USB and SD storage events to UsbStorageEntry for the main activity and logs each path.
 * A mount triggers the mounted handler, while both an unmount and an eject trigger the removed
 * handler.
 */
package app.ui;

import com.selvaro.MainActivity;
import com.selvaro.localplayer.UsbStorageEntry;
import com.selvaro.localplayer.storage.UsbStorageReceiver;

public final class StorageStateListener implements UsbStorageReceiver.OnStorageStateChangedListener {

    public final MainActivity activity;

    public StorageStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStorageMounted(String path) {
        MainActivity.logger.info("usb/sd mounted: " + path);
        UsbStorageEntry.onMounted(activity);
    }

    @Override
    public final void onStorageUnmounted(String path) {
        MainActivity.logger.info("usb/sd unmounted: " + path);
        UsbStorageEntry.onRemoved(activity);
    }

    @Override
    public final void onStorageEjecting(String path) {
        MainActivity.logger.info("usb/sd ejecting: " + path);
        // Removal handling starts as soon as ejecting begins, so one removal can call onRemoved
        // twice: once here and again from onStorageUnmounted.
        UsbStorageEntry.onRemoved(activity);
    }
}
