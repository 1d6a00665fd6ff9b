/*
 * Holds the owning MainActivity, an index and the expected total byte count for one download task.
 */
package app.playback;

import com.selvaro.dravario.glcasting.MainActivity;

import java.io.File;

public final class DownloadTaskState {

    public final MainActivity activity;
    public final int index;
    public final long totalBytes;

    public DownloadTaskState(MainActivity a, long totalBytes, int i) {
        index = i;
        activity = a;
        this.totalBytes = totalBytes;
    }

    private void updateRange(long current, long total) {
    }

    private void updateProgress(long current, long total) {
    }

    private void replaceWholeFile(File tmpFile, File actualFile, long fileLen) {
    }

    private void replaceFile(File tmpFile, File actualFile) {
    }
}
