/*
 * Downloads one video into its cache file on a worker thread. A fresh run truncates the file and
 * copies the init segment (when initUrl is given), then the media from byte 0. A resumed run
 * appends from resumeBytes and first re-detects the container from the file head. Only a run that
 * ends without an IOException creates the done marker, and the finally block always marks the
 * download ended and wakes the videoLock waiters.
 */
package app.playback;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads the whole video into file: the init segment (if any) and then the media, or resumes a
 * partial file from resumeBytes. Writes the done marker on success; always signals the end.
 */
public final class VideoDownloadTask implements Runnable {
    public final WholeFileCache cache;
    public final File file;
    public final String videoUrl;
    public final String initUrl;
    public final long generation;
    public final long resumeBytes;

    public VideoDownloadTask(WholeFileCache cache, File file, String videoUrl, String initUrl, long generation, long resumeBytes) {
        this.cache = cache;
        this.file = file;
        this.videoUrl = videoUrl;
        this.initUrl = initUrl;
        this.generation = generation;
        this.resumeBytes = resumeBytes;
    }

    /**
     * Gets a new data source for each call and passes it the URL and start position through ds.u.
     * It then copies with cache.downloadTo, which throws once the generation moves on, and closes
     * ds even on failure.
     */
    private void fetch(String url, long position, FileOutputStream os) throws IOException {
        c2.h ds = cache.dataSourceFactory.i();
        try {
            ds.u(new c2.l_2(Uri.parse(url), position, -1));
            cache.downloadTo(ds, os, file, generation);
        } finally {
            try {
                ds.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void run() {
        try (FileOutputStream os = new FileOutputStream(file, resumeBytes > 0)) {
            if (resumeBytes > 0) {
                // downloadTo detects the container only while lastPcrPid is 0, and a resumed copy
                // never sees the file head, so the head is read from disk here.
                cache.lastPcrPid = WholeFileCache.isMp4File(file) ? 2 : 1;
                cache.fmp4 = cache.lastPcrPid == 2;
                fetch(videoUrl, resumeBytes, os);
            } else {
                if (initUrl != null) fetch(initUrl, 0, os);
                fetch(videoUrl, 0, os);
            }
            // Closed before the marker is created, so the marker never exists ahead of the written
            // bytes.
            os.close();
            new FileOutputStream(WholeFileCache.doneFile(file)).close();
            Log.i("WholeFilePlayback", "downloadVideo done: " + file.getName() + " (" + file.length() + "B)");
        } catch (IOException e) {
            Log.e("WholeFilePlayback", "downloadVideo failed: " + file.getName() + ": " + e.getMessage());
        } finally {
            // Set to true here, meaning ended, whether the run succeeded or failed.
            cache.videoDownloading.set(true);
            synchronized (cache.videoLock) {
                cache.videoLock.notifyAll();
            }
        }
    }
}
