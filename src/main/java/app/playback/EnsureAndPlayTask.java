/*
 * Makes a video file and an audio file available in the whole-file cache, then hands them to
 * playback on the cache's handler. It takes a new cache generation and checks for a speculative
 * prefetch. On a full cache hit, it builds a seek index and posts playback right away. Otherwise
 * it clears incomplete files (keeping a partial video when the audio is already complete), checks
 * disk space, and starts daemon download and keyframe-indexing threads. It then polls until the
 * audio is complete and at least 8 MB of video exists. Finally it picks a start position no later
 * than the download edge, posts playback, and blocks in awaitVideoAndRepatch. Every failure path
 * increments the generation again and posts an error code.
 */
package app.playback;

import android.os.SystemClock;
import android.util.Log;

import app.media.SwitchRunnable;

import java.io.File;

/** Drives a whole-file cache prepare+play request off the main thread. */
public final class EnsureAndPlayTask implements Runnable {
    public final long durationMs;
    public final String audioId;
    public final String audioKey;
    /**
     * Expected sizes in bytes. A value of 0 or less is treated as unknown in the space and
     * progress arithmetic.
     */
    public final long audioBytes;
    public final String audioUrl;
    public final WholeFileCache cache;
    public final long positionMs;
    /**
     * A positive value marks the request as a speculative prefetch and becomes the cache's
     * speculativeLimit, unless the prefetch was already promoted.
     */
    public final long startOffset;
    public final String videoId;
    public final String videoKey;
    public final long videoBytes;
    public final String videoUrl;

    public EnsureAndPlayTask(WholeFileCache wholeFileCache, long startOffset, String videoId, String videoKey, String audioId, long durationMs, long positionMs, long videoBytes, long audioBytes, String videoUrl, String audioUrl, String audioKey) {
        this.cache = wholeFileCache;
        this.startOffset = startOffset;
        this.videoId = videoId;
        this.videoKey = videoKey;
        this.audioId = audioId;
        this.durationMs = durationMs;
        this.positionMs = positionMs;
        this.videoBytes = videoBytes;
        this.audioBytes = audioBytes;
        this.videoUrl = videoUrl;
        this.audioUrl = audioUrl;
        this.audioKey = audioKey;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Fields are copied to locals. positionMs is later reassigned locally, and the field stays
        // unchanged.
        WholeFileCache wholeFileCache = this.cache;
        long startOffset = this.startOffset;
        String videoId = this.videoId;
        String videoKey = this.videoKey;
        String audioId = this.audioId;
        long durationMs = this.durationMs;
        long positionMs = this.positionMs;
        long videoBytes = this.videoBytes;
        long audioBytes = this.audioBytes;
        String videoUrl = this.videoUrl;
        String audioUrl = this.audioUrl;
        String audioKey = this.audioKey;
        try {
            wholeFileCache.cancelled = false;
            // Every thread and wait started below receives this generation number, and the failure
            // paths increment the generation again before they report an error.
            long generation = wholeFileCache.generation.incrementAndGet();
            synchronized (wholeFileCache.speculativeLock) {
                // A prefetch that was already aborted ends the task before any file work.
                if (wholeFileCache.speculativeAborted) {
                    Log.w("WholeFilePlayback", "ensureAndPlay: speculative prefetch aborted before download started");
                    return;
                }
                // The limit is 0 once the prefetch is promoted, or when no positive start offset
                // was given. So speculative is true only for an unpromoted prefetch with a
                // positive offset.
                wholeFileCache.speculativeLimit = (wholeFileCache.speculativeDone || startOffset <= 0) ? 0L : startOffset;
            }
            boolean speculative = wholeFileCache.speculativeLimit > 0;
            File videoFile = wholeFileCache.videoFile(videoId, videoKey);
            File audioFile = wholeFileCache.audioFile(videoId, audioId);
            boolean videoComplete = WholeFileCache.isComplete(videoFile);
            boolean audioComplete = WholeFileCache.isComplete(audioFile);
            // A partial video is kept for resuming only when the audio is complete, the video is
            // not, and the video file has bytes. Otherwise length is 0 and the incomplete video is
            // deleted.
            long length = (videoComplete || !audioComplete || !videoFile.exists() || videoFile.length() <= 0) ? 0L : videoFile.length();
            if (length > 0) {
                Log.i("WholeFilePlayback", "ensureAndPlay: resumable partial video " + videoFile.getName() + " (" + (length / 1048576) + "MB) + cached audio, resuming from edge");
            } else if (!videoComplete) {
                WholeFileCache.deleteIfIncomplete(videoFile);
            }
            if (!audioComplete) {
                WholeFileCache.deleteIfIncomplete(audioFile);
            }
            // A true flag marks that side as no longer pending. The wait loop treats audio whose
            // flag is true but whose file is incomplete as a failure.
            wholeFileCache.videoDownloading.set(videoComplete);
            wholeFileCache.audioDownloading.set(audioComplete);
            wholeFileCache.hasKeyframeIndex = false;
            if (videoComplete && audioComplete) {
                Log.i("WholeFilePlayback", "ensureAndPlay: cache hit, " + videoFile.getName() + " + " + audioFile.getName());
                // The container type picks the seek index: fragmented MP4 gets an index built from
                // the file, and any other container goes through ensureTseSeekable.
                boolean isMp4File = WholeFileCache.isMp4File(videoFile);
                wholeFileCache.fmp4 = isMp4File;
                wholeFileCache.lastPcrPid = isMp4File ? 2 : 1;
                if (wholeFileCache.fmp4) {
                    wholeFileCache.buildFmp4SeekIndex(videoFile, generation);
                } else {
                    wholeFileCache.ensureTseSeekable(videoFile, durationMs, generation);
                }
                // startPts holds a byte size and startTimeUs a duration in milliseconds. The edge
                // estimate later uses their ratio to turn bytes into milliseconds.
                wholeFileCache.startPts = videoFile.length();
                wholeFileCache.startTimeUs = durationMs;
                wholeFileCache.videoFile = videoFile;
                wholeFileCache.audioFile = audioFile;
                // Eviction runs only after the cache entry is fully set up.
                wholeFileCache.evictIfOverCap();
                wholeFileCache.handler.post(new PlaybackTask(wholeFileCache, videoFile, audioFile, positionMs, 0));
                return;
            }
            // The expected video size is preferred over the current file length, so the
            // bytes-to-time ratio covers the whole file.
            wholeFileCache.startPts = videoBytes > 0 ? videoBytes : videoFile.length();
            wholeFileCache.startTimeUs = durationMs;
            wholeFileCache.videoFile = videoFile;
            wholeFileCache.audioFile = audioFile;
            // Only missing bytes count, and negative sizes count as 0. For example, a missing 300
            // MB video plus 20 MB of already-cached audio needs 300 MB.
            long requiredBytes = 0;
            if (!videoComplete) {
                requiredBytes = Math.max(videoBytes - length, 0L);
            }
            if (!audioComplete) {
                requiredBytes += Math.max(audioBytes, 0L);
            }
            if (requiredBytes > 0) {
                // Eviction runs before measuring free space, so the check counts space freed from
                // older entries.
                wholeFileCache.evictToFit(requiredBytes);
                long usableSpace = wholeFileCache.cacheDir().getUsableSpace();
                if (requiredBytes > usableSpace) {
                    Log.w("WholeFilePlayback", "ensureAndPlay: not enough disk space, need=" + requiredBytes + " usable=" + usableSpace);
                    wholeFileCache.generation.incrementAndGet();
                    wholeFileCache.handler.post(new SwitchRunnable(27, wholeFileCache, "not_enough_disk_space"));
                    return;
                }
            }
            // The logged seek target is the position's share of the video size: 60 s of a 600 s,
            // 500 MB file logs 50 MB. It is only logged.
            Log.i("WholeFilePlayback", "ensureAndPlay: posMs=" + positionMs + ", seekTargetBytes=" + (durationMs > 0 && positionMs > 0 && videoBytes > 0 ? Math.min(videoBytes, (long) ((double) videoBytes * positionMs / durationMs)) : 0L) + " (of " + videoBytes + "B), durationMs=" + durationMs);
            if (!videoComplete) {
                StringBuilder sb = new StringBuilder("ensureAndPlay: downloading video whole to ");
                sb.append(videoFile.getName());
                sb.append(length > 0 ? " (resume from " + (length / 1048576) + "MB)" : "");
                Log.i("WholeFilePlayback", sb.toString());
                // The video worker receives the existing partial length and this generation.
                Thread videoThread = new Thread(new VideoDownloadTask(wholeFileCache, videoFile, videoUrl, audioUrl, generation, length), "wf-video");
                // Daemon threads do not keep the process alive on their own.
                videoThread.setDaemon(true);
                videoThread.start();
                wholeFileCache.lastPcrPid = 0;
                Thread containerThread = new Thread(new KeyframeIndexTask(wholeFileCache, generation, videoFile), "wf-container");
                containerThread.setDaemon(true);
                containerThread.start();
            }
            if (!audioComplete) {
                Log.i("WholeFilePlayback", "ensureAndPlay: downloading audio whole to " + audioFile.getName());
                // Audio is downloaded through PlaybackTask in mode 1, while the same class in mode
                // 0 is posted to the handler to start playback.
                Thread audioThread = new Thread(new PlaybackTask(wholeFileCache, audioFile, audioKey, generation, 1), "wf-audio");
                audioThread.setDaemon(true);
                audioThread.start();
            }
            if (speculative) {
                // Hold a speculative prefetch until it is promoted, aborted, cancelled, finished or times out.
                long speculativeDeadline = SystemClock.elapsedRealtime() + 600000;
                while (true) {
                    // The loop also ends when both sides are marked not pending, or after 600,000
                    // ms (10 minutes).
                    if (wholeFileCache.speculativeDone || wholeFileCache.speculativeAborted || wholeFileCache.isCancelled(generation) || ((wholeFileCache.videoDownloading.get() && wholeFileCache.audioDownloading.get()) || SystemClock.elapsedRealtime() >= speculativeDeadline)) {
                        break;
                    }
                    synchronized (wholeFileCache.speculativeLock) {
                        try {
                            // Each wait lasts at most 400 ms, so a flag change is noticed even if
                            // nobody notifies the lock. An interrupt leaves the loop.
                            wholeFileCache.speculativeLock.wait(400L);
                        } catch (InterruptedException ie) {
                            break;
                        }
                    }
                }
                if (wholeFileCache.speculativeAborted || wholeFileCache.isCancelled(generation)) {
                    Log.w("WholeFilePlayback", "ensureAndPlay: speculative prefetch ended (aborted/cancelled), stop");
                    return;
                } else if (!wholeFileCache.speculativeDone) {
                    Log.w("WholeFilePlayback", "ensureAndPlay: speculative prefetch ended without promote (timeout or download complete), aborting");
                    wholeFileCache.abortSpeculative();
                    return;
                } else {
                    Log.i("WholeFilePlayback", "ensureAndPlay: speculative prefetch promoted, continuing whole-file download");
                }
            }
            // The whole wait is capped at 3,600,000 ms (one hour). A timeout leaves playable
            // false.
            long deadline = SystemClock.elapsedRealtime() + 3600000;
            long lastProgressAt = SystemClock.elapsedRealtime();
            long lastVideoLength = -1;
            long lastProgressPost = 0;
            boolean failed = false;
            boolean playable = false;
            // Wait until the audio is complete and enough video (8 MB) is on disk, or both downloads finished.
            while (true) {
                if (SystemClock.elapsedRealtime() >= deadline) {
                    break;
                } else if (wholeFileCache.isCancelled(generation)) {
                    Log.w("WholeFilePlayback", "ensureAndPlay: cancelled, aborting download wait");
                    return;
                } else if (!WholeFileCache.isComplete(audioFile) || videoFile.length() < 8388608) {
                    if (wholeFileCache.audioDownloading.get() && !WholeFileCache.isComplete(audioFile)) {
                        Log.w("WholeFilePlayback", "ensureAndPlay: audio download failed/incomplete (video=" + videoFile.length() + "B, audio=" + audioFile.length() + "B), giving up whole-file");
                        wholeFileCache.stalled = true;
                        failed = true;
                        break;
                    } else if (!wholeFileCache.videoDownloading.get() || !wholeFileCache.audioDownloading.get()) {
                        long now = SystemClock.elapsedRealtime();
                        if (now - lastProgressPost >= 1000) {
                            long downloaded;
                            long total;
                            // Progress shows audio only while audio alone is pending and its size
                            // is known. Otherwise it shows video, using the current length as the
                            // total when the expected size is unknown.
                            if (wholeFileCache.videoDownloading.get() && !wholeFileCache.audioDownloading.get() && audioBytes > 0) {
                                downloaded = Math.min(audioFile.length(), audioBytes);
                                total = audioBytes;
                            } else {
                                downloaded = Math.min(videoFile.length(), videoBytes > 0 ? videoBytes : videoFile.length());
                                total = videoBytes > 0 ? videoBytes : videoFile.length();
                            }
                            wholeFileCache.handler.post(new ProgressUpdateTask(wholeFileCache, downloaded, total));
                            lastProgressPost = now;
                        }
                        long currentLength = videoFile.length();
                        if (currentLength != lastVideoLength) {
                            lastVideoLength = currentLength;
                            lastProgressAt = now;
                        } else if (!wholeFileCache.videoDownloading.get() && now - lastProgressAt >= 12000) {
                            Log.w("WholeFilePlayback", "ensureAndPlay: no video download progress for 12s, giving up whole-file");
                            wholeFileCache.stalled = true;
                            failed = true;
                            break;
                        }
                        synchronized (wholeFileCache.videoLock) {
                            try {
                                // A notify on videoLock wakes the loop before the 400 ms timeout.
                                wholeFileCache.videoLock.wait(400L);
                            } catch (InterruptedException ie) {
                                break;
                            }
                        }
                    } else if (!WholeFileCache.isComplete(videoFile) || !WholeFileCache.isComplete(audioFile)) {
                        Log.w("WholeFilePlayback", "ensureAndPlay: download(s) finished but invalid, video=" + videoFile.length() + "B, audio=" + audioFile.length() + "B");
                        failed = true;
                        break;
                    } else {
                        playable = true;
                        break;
                    }
                } else {
                    playable = true;
                    break;
                }
            }
            // Empty files count as failures even when the loop marked the download playable.
            if (!playable || videoFile.length() <= 0 || audioFile.length() <= 0) {
                Log.w("WholeFilePlayback", "ensureAndPlay: not playable after 3600s (video=" + videoFile.length() + "B, audio=" + audioFile.length() + "B), error");
                String errorCode = "download_start_timeout";
                // Error codes take precedence in this order: keyframe-index flag, then stall, then
                // any other failure, and otherwise the timeout code.
                if (wholeFileCache.hasKeyframeIndex) {
                    errorCode = "unsupported_container";
                } else if (wholeFileCache.stalled) {
                    errorCode = "download_stalled";
                } else if (failed) {
                    errorCode = "download_failed";
                }
                wholeFileCache.generation.incrementAndGet();
                wholeFileCache.handler.post(new SwitchRunnable(27, wholeFileCache, errorCode));
                return;
            }
            wholeFileCache.evictIfOverCap();
            // A complete fragmented MP4 gets its final seek index and plays without the repatch
            // wait.
            if (wholeFileCache.fmp4 && WholeFileCache.isComplete(videoFile)) {
                wholeFileCache.buildFmp4SeekIndex(videoFile, generation);
                wholeFileCache.handler.post(new PlaybackTask(wholeFileCache, videoFile, audioFile, positionMs, 0));
                return;
            }
            if (!WholeFileCache.isComplete(videoFile)) {
                long resumeMs = 0;
                // During a growing download, the requested position is honoured only for a
                // speculative or resumed download. A fresh download starts at 0.
                if (speculative || length > 0) {
                    long edgeMs = wholeFileCache.getLastKeyframeUs();
                    if (edgeMs <= 0) {
                        long currentLength = videoFile.length();
                        // Fallback edge estimate: a 600,000 ms duration over 500,000,000 bytes,
                        // with 100,000,000 bytes on disk, gives 120,000 ms.
                        if (wholeFileCache.startPts > 0 && wholeFileCache.startTimeUs > 0 && currentLength > 0) {
                            edgeMs = (long) ((double) wholeFileCache.startTimeUs * currentLength / wholeFileCache.startPts);
                        } else {
                            edgeMs = 0;
                        }
                    }
                    // An edge under 10,000 ms is too close to the start to resume from. Otherwise
                    // playback starts at the earlier of the requested position and the edge.
                    if (edgeMs >= 10000) {
                        resumeMs = Math.min(positionMs, edgeMs);
                        Log.w("WholeFilePlayback", "ensureAndPlay: fresh download growing, edge=" + edgeMs + "ms, smart-resume at " + resumeMs + "ms (cast pos " + positionMs + "ms)");
                    } else {
                        Log.w("WholeFilePlayback", "ensureAndPlay: fresh download still growing, starting from 0 (ignoring resume " + positionMs + "ms, edge only " + edgeMs + "ms)");
                    }
                } else {
                    Log.w("WholeFilePlayback", "ensureAndPlay: fresh download still growing, starting from 0 (ignoring resume " + positionMs + "ms)");
                }
                positionMs = resumeMs;
            } else {
                long edgeMs = wholeFileCache.getLastKeyframeUs();
                // The length-based edge is used only when no positive keyframe edge exists and
                // both sizes are known.
                if (edgeMs <= 0 && videoBytes > 0 && durationMs > 0) {
                    long currentLength = videoFile.length();
                    if (currentLength > 0) {
                        edgeMs = (long) ((double) currentLength * durationMs / videoBytes);
                    }
                }
                // A position beyond the edge is pulled back to the edge.
                if (edgeMs > 0 && positionMs > edgeMs) {
                    Log.w("WholeFilePlayback", "ensureAndPlay: resume " + positionMs + "ms beyond download edge " + edgeMs + "ms, starting whole-file playback from the edge");
                    positionMs = edgeMs;
                }
            }
            wholeFileCache.handler.post(new PlaybackTask(wholeFileCache, videoFile, audioFile, positionMs, 0));
            // Runs on this worker thread after playback has been posted.
            wholeFileCache.awaitVideoAndRepatch(videoFile, audioFile, durationMs, generation);
        } catch (Throwable e) {
            Log.e("WholeFilePlayback", "ensureAndPlay failed", e);
            // String.valueOf turns a null message into the text "null", so an error code is always
            // posted.
            String message = String.valueOf(e.getMessage());
            wholeFileCache.generation.incrementAndGet();
            wholeFileCache.handler.post(new SwitchRunnable(27, wholeFileCache, message));
        }
    }
}
