/*
 * Runs on the cache's handler to show one download-progress update in the activity's speed view,
 * as downloaded and total megabytes plus a percentage. A null loader shows nothing.
 */
package app.playback;

import com.selvaro.dravario.glcasting.MainActivity;

/** Pushes one download-progress update to the UI. */
public final class ProgressUpdateTask implements Runnable {
    public final long downloadedBytes;
    public final WholeFileCache cache;
    public final long totalBytes;

    public ProgressUpdateTask(WholeFileCache wholeFileCache, long downloadedBytes, long totalBytes) {
        this.cache = wholeFileCache;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DownloadTaskState downloadTaskState = this.cache.loader;
        if (downloadTaskState != null) {
            // Loader states with index 0 or 1 show nothing; any other index updates the view.
            switch (downloadTaskState.index) {
                case 0:
                case 1:
                    break;
                default:
                    MainActivity mainActivity = downloadTaskState.activity;
                    // A total of 0 or less would divide by zero, so no text is set in that case.
                    if (mainActivity.speedView != null && this.totalBytes > 0) {
                        // The percentage is clamped to 0–100: 150 MB of 300 MB shows 50%, and a
                        // download count above the total shows 100.
                        long max = Math.max(0L, Math.min(100L, (this.downloadedBytes * 100) / this.totalBytes));
                        mainActivity.speedView.setText(MainActivity.formatMegabytes(this.downloadedBytes) + "/" + MainActivity.formatMegabytes(this.totalBytes) + " (" + max + "%)");
                        return;
                    }
                    return;
            }
        }
    }
}
