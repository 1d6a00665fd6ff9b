/*
 * Runs one of two jobs chosen by mode. Mode 0 hands a video and audio file pair plus a seek
 * position to MainActivity.playWholeFileSources, but only while the loader's session still matches
 * the activity. Any other mode downloads an audio URL into the given file with up to three
 * attempts, asking session.speculativeSink for a fresh URL on retries, and writes a completion
 * marker on success. It then sets session.audioDownloading and wakes all waiters on
 * session.videoLock.
 */
package app.playback;

import android.net.Uri;
import android.util.Log;

import app.audio.Logger2;
import c2.h;
import c2.l_2;
import com.selvaro.dravario.glcasting.MainActivity;
import app.media.extractor.TaskDispatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PlaybackTask implements Runnable {
    public final int mode;
    public final WholeFileCache session;
    public final File file;
    /**
     * Holds a File (the audio file) in mode 0 and a String audio URL in every other mode; run
     * casts it to match.
     */
    public final Object target;
    public final long positionMs;
    public PlaybackTask(WholeFileCache session, File mp4File, Object target, long seekPositionMs, int mode) {
        this.mode = mode;
        this.session = session;
        this.file = mp4File;
        this.target = target;
        this.positionMs = seekPositionMs;
    }
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                WholeFileCache session = this.session;
                File mp4File = this.file;
                File aacFile = (File) this.target;
                long seekPositionMs = this.positionMs;
                // Without a loader nothing plays; a loader whose index is 1 is ignored as well.
                DownloadTaskState task = session.loader;
                if (task != null) {
                    int tag = task.index;
                    switch (tag) {
                        case 0: {
                            MainActivity activity = task.activity;
                            // Playback proceeds only when the loader's totalBytes equals the
                            // activity's sessionGeneration and the session is not abandoned, so a
                            // result from an older session is dropped with a log line.
                            if (task.totalBytes == activity.sessionGeneration && !activity.sessionAbandoned) {
                                Log.w("MainActivity", "tryInstantCacheReplay ready: " + mp4File.getName()
                                        + " + " + aacFile.getName() + ", posMs=" + seekPositionMs);
                                MainActivity.playWholeFileSources(activity, mp4File, aacFile, seekPositionMs);
                                break;
                            }
                            Log.w("MainActivity", "tryInstantCacheReplay: stale session, skip playback");
                            break;
                        }
                        case 1:
                            break;
                        // Same check and call as case 0; only the log text differs.
                        default: {
                            MainActivity activity = task.activity;
                            if (task.totalBytes == activity.sessionGeneration && !activity.sessionAbandoned) {
                                Log.w("MainActivity", "WholeFilePlayback ready: " + mp4File.getName()
                                        + " + " + aacFile.getName() + ", posMs=" + seekPositionMs);
                                MainActivity.playWholeFileSources(activity, mp4File, aacFile, seekPositionMs);
                                break;
                            }
                            Log.w("MainActivity", "onWholeFileReady: stale session, skip playback");
                            break;
                        }
                    }
                }
                return;
            }
            default: {
                WholeFileCache session = this.session;
                File mp4File = this.file;
                String audioUrl = (String) this.target;
                long positionMs = this.positionMs;
                // At most three attempts: attempt 0 uses audioUrl, attempts 1 and 2 may switch to
                // a refreshed URL.
                for (int attempt = 0; attempt < 3; attempt++) {
                    if (session.isCancelled(positionMs)) {
                        Log.w("WholeFilePlayback", "downloadAudio: cancelled, aborting " + mp4File.getName());
                        break;
                    }
                    String url;
                    if (attempt > 0) {
                        TaskDispatcher speculativeSink = session.speculativeSink;
                        String freshUrl = null;
                        if (speculativeSink != null) {
                            // Kind 1 stores the activity and a target URL and takes the language
                            // from the activity's current selectedAudioLanguage; other kinds store
                            // a page URL and a fixed language string.
                            switch (speculativeSink.kind) {
                            case 1: {
                                MainActivity activity = (MainActivity) speculativeSink.primary;
                                String targetAudioUrl = (String) speculativeSink.secondary;
                                Logger2 logger = MainActivity.logger;
                                try {
                                    AudioPlan freshPlan = MainActivity.fetchAudioPlan(targetAudioUrl, activity.selectedAudioLanguage);
                                    if (freshPlan != null) {
                                        freshUrl = freshPlan.url;
                                    }
                                } catch (Throwable t) {
                                    Log.w("MainActivity", "startSpeculativeWholeFileDownload: audio URL refresh failed", t);
                                }
                                break;
                            }
                            default: {
                                String pageUrl = (String) speculativeSink.primary;
                                String audioLang = (String) speculativeSink.secondary;
                                try {
                                    AudioPlan freshPlan = MainActivity.fetchAudioPlan(pageUrl, audioLang);
                                    if (freshPlan != null) {
                                        freshUrl = freshPlan.url;
                                    }
                                } catch (Throwable t) {
                                    Log.w("MainActivity", "whole-file: audio URL refresh failed", t);
                                }
                                break;
                            }
                            }
                        }
                        // A null or empty refreshed URL counts as no refresh.
                        if (freshUrl != null && freshUrl.length() > 0) {
                            url = freshUrl;
                            Log.w("WholeFilePlayback", new StringBuilder(100)
                                    .append("downloadAudio: retry #").append(attempt)
                                    .append(" with fresh URL for ").append(mp4File.getName()).toString());
                        } else {
                            Log.w("WholeFilePlayback", new StringBuilder(111)
                                    .append("downloadAudio: retry #").append(attempt)
                                    .append(" reusing original URL for ").append(mp4File.getName()).toString());
                            url = audioUrl;
                        }
                    } else {
                        url = audioUrl;
                    }
                    // Reset before each attempt; a true value seen after a failed attempt stops
                    // further retries.
                    session.stalled = false;
                    h ds = session.dataSourceFactory.i();
                    boolean failed = false;
                    try {
                        ds.u(new l_2(Uri.parse(url)));
                        // A new FileOutputStream truncates the file, so each attempt rewrites it
                        // from the start instead of appending.
                        try (FileOutputStream fos = new FileOutputStream(mp4File)) {
                            session.downloadTo(ds, fos, mp4File, positionMs);
                        }
                        // The marker is written only after downloadTo returns without an
                        // IOException, and holds a single byte.
                        File done = WholeFileCache.doneFile(mp4File);
                        // Marker file signalling a completed download
                        try (FileOutputStream fos2 = new FileOutputStream(done)) {
                            fos2.write(1);
                        }
                        Log.i("WholeFilePlayback", "downloadAudio done: "
                                + mp4File.getName() + " (" + mp4File.length() + "B)");
                    } catch (IOException ioe) {
                        Log.e("WholeFilePlayback", "downloadAudio failed: " + url, ioe);
                        failed = true;
                    } finally {
                        if (ds != null) { try { ds.close(); } catch (IOException closeEx) {} }
                    }
                    if (!failed) {
                        break;
                    }
                    // The partial file is removed so a failed attempt leaves no truncated audio
                    // behind.
                    mp4File.delete();
                    if (session.isCancelled(positionMs) || session.stalled) {
                        break;
                    }
                    // Waits 1.5 s between attempts but not after the third; an interrupt ends
                    // retrying.
                    if (attempt < 2) {
                        try { Thread.sleep(1500L); } catch (InterruptedException ie) {
                            break;
                        }
                    }
                }
                // Reached after success, cancellation, stall, interrupt or three failures alike;
                // notifyAll wakes threads blocked in timed waits on videoLock.
                session.audioDownloading.set(true);
                synchronized (session.videoLock) { session.videoLock.notifyAll(); }
                return;
            }
        }
    }
}
