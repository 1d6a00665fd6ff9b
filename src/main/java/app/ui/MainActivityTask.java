/*
 * Runs posted UI work against MainActivity, with `action` selecting the step. Action 0 reports a
 * mounted USB volume. Action 9 hides the loading panel. Action 10 builds a QR image for the
 * snapserver web address, shows it and reveals the panel. Every other action rebuilds the volume
 * grid rows. Most branches touch views, so the task should run on the main thread.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.selvaro.MainActivity;
import com.selvaro.localplayer.UsbStorageEntry;

import volume.VolumeGridFragment;

public final class MainActivityTask implements Runnable {

    public final int          action;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int action) {
        this.action   = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Actions 1 to 8, 11, 12 and any other value not listed all give the same grid refresh.
        switch (action) {
            case 0:
                UsbStorageEntry.onMounted(activity);
                return;
            case 1:
                VolumeGridFragment.populateRows(activity.volumeGrid);
                return;
            case 2:
                VolumeGridFragment.populateRows(activity.volumeGrid);
                return;
            case 3:
                VolumeGridFragment.populateRows(activity.volumeGrid);
                return;
            case 4:
                VolumeGridFragment.populateRows(activity.volumeGrid);
                return;
            case 5:
                VolumeGridFragment.populateRows(activity.volumeGrid);
                return;
            case 6:
                VolumeGridFragment.populateRows(activity.volumeGrid);
                return;
            case 7:
                VolumeGridFragment.populateRows(activity.volumeGrid);
                return;
            case 8:
                VolumeGridFragment.populateRows(activity.volumeGrid);
                return;
            case 9:
                activity.loadingPanel.setVisibility(View.GONE);
                return;
            case 10:
                Bitmap qrBitmap = android.support.v4.media.a_2.g("http://" + activity.snapserverHost + ":1780");
                activity.snapwebQrImage.setImageBitmap(qrBitmap);
                // Action 10 makes the same panel visible that action 9 hides.
                activity.loadingPanel.setVisibility(View.VISIBLE);
                return;
            case 11:
                VolumeGridFragment.populateRows(activity.volumeGrid);
                return;
            case 12:
                VolumeGridFragment.populateRows(activity.volumeGrid);
                return;
            default:
                VolumeGridFragment.populateRows(activity.volumeGrid);
        }
    }
}
