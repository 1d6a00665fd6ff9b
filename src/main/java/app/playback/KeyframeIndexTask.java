/*
 * Indexes keyframes of a media file that is still being written, as one of three tasks picked by
 * mode. Mode 0, built by the three-argument constructor, waits for session.lastPcrPid to become
 * nonzero and then starts one daemon thread running mode 1 (MPEG-TS scan) or mode 2 (MP4 box
 * index). Those threads poll the file under session.videoLock until the session's video file
 * changes, videoDownloading turns true or the position is cancelled, then make one last pass. The
 * seekIndexed and initialized flags, guarded by keyframeLock, allow one indexer of each kind per
 * session and are cleared when it ends.
 */
package app.playback;

import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class KeyframeIndexTask implements Runnable {
    public final int mode;
    public final WholeFileCache session;
    public final long positionMs;
    public final File file;
    
    /**
     * Always creates the mode 0 starter task; the four-argument constructor below picks any mode.
     */
    public KeyframeIndexTask(WholeFileCache session, long positionMs, File self) {
        this.mode = 0;
        this.session = session;
        this.positionMs = positionMs;
        this.file = self;
    }
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                waitAndStartIndexer();
                return;
            case 1:
                indexKeyframes();
                return;
            default:
                // Mode 2 path: each indexMp4Boxes call resumes from the offset the previous call
                // returned.
                WholeFileCache session = this.session;
                File f = this.file;
                long p = this.positionMs;
                // Wait up to 30s for the file to appear.
                long deadline = SystemClock.elapsedRealtime() + 30_000;
                // Timed waits let a notifyAll on videoLock wake this early; if the deadline passes
                // without the file, the loop below still runs.
                while (!f.exists() && !session.isCancelled(p) && SystemClock.elapsedRealtime() < deadline) {
                    synchronized (session.videoLock) {
                        try { session.videoLock.wait(200); } catch (InterruptedException e) { break; }
                    }
                }
                long offset = 0;
                // Cleared only by an IOException, which also skips the final pass; an interrupt
                // ends the loop but keeps clean true.
                boolean clean = true;
                while (!session.videoDownloading.get() && session.videoFile == f && !session.isCancelled(p)) {
                    try { offset = session.indexMp4Boxes(f, offset, p); }
                    catch (IOException e) { clean = false; break; }
                    synchronized (session.videoLock) {
                        try { session.videoLock.wait(300); } catch (InterruptedException e) { break; }
                    }
                }
                // One more pass after the loop picks up bytes written since the last poll.
                if (clean && session.videoFile == f && !session.isCancelled(p)) {
                    try { session.indexMp4Boxes(f, offset, p); } catch (IOException ignored) {}
                }
                // Clearing the guard set by waitAndStartIndexer lets a later mode 0 task start a
                // fresh MP4 indexer.
                synchronized (session.keyframeLock) {
                    session.seekIndexed = false;
                }
                Log.i("WholeFilePlayback", "startFmp4KeyframeIndexer: done, keyframes=" + session.keyframes.size());
                return;
        }
    }
    private final void waitAndStartIndexer() {
        WholeFileCache session = this.session;
        long position = this.positionMs;
        File self = this.file;
        long timeout = SystemClock.elapsedRealtime() + 30_000;
        // Wait up to 30s for the container type to be detected (0 = not yet known).
        while (session.lastPcrPid == 0
                && !session.isCancelled(position) && SystemClock.elapsedRealtime() < timeout) {
            synchronized (session.videoLock) {
                try {
                    session.videoLock.wait(200);
                } catch (InterruptedException e) {
                    // An interrupt gives up without starting any indexer.
                    return;
                }
            }
        }
        if (!session.isCancelled(position)) {
            if (session.lastPcrPid == 2) {
                synchronized (session.keyframeLock) {
                    // Already set means an MP4 indexer is running, so this task starts none.
                    if (session.seekIndexed) {
                        return;
                    }
                    session.seekIndexed = true;
                }
                // Mode 2 selects the default branch of run; the daemon flag keeps this thread from
                // holding the JVM open.
                Thread fmp4Indexer = new Thread(new KeyframeIndexTask(session, self, position, 2), "wf-fmp4index");
                fmp4Indexer.setDaemon(true);
                fmp4Indexer.start();
            } else if (session.lastPcrPid == 1) {
                // TS file — only start the keyframe indexer if the file really starts with MPEG-TS content.
                synchronized (session.keyframeLock) {
                    if (session.initialized) {
                        return;
                    }
                    // An empty file cannot be peeked yet, so the call returns and the flag stays
                    // clear for a later attempt.
                    boolean shouldInit = self.length() > 0;
                    if (!shouldInit) {
                        return;
                    }
                    // Peek at the first byte (TS sync byte) to detect if this is really a TS file
                    try (java.io.RandomAccessFile raf = new java.io.RandomAccessFile(self, "r")) {
                        int first = raf.read();
                        shouldInit = (first & 0xFF) == 0x47;
                        if (!shouldInit) {
                            Log.i("WholeFilePlayback", "startKeyframeIndexer: " + self.getName() + " not TS, skip keyframe index");
                            return;
                        }
                    } catch (IOException e) {
                        Log.w("WholeFilePlayback", "startKeyframeIndexer: peek failed", e);
                        return;
                    }
                    // Set inside the lock before the thread starts, so two starters cannot both
                    // pass the check above.
                    session.initialized = true;
                }
                Thread indexer = new Thread(new KeyframeIndexTask(session, self, position, 1), "wf-kfindex");
                indexer.setDaemon(true);
                indexer.start();
            }
        }
    }
    private final void indexKeyframes() {
        WholeFileCache session = this.session;
        File self = this.file;
        long position = this.positionMs;
        // Bytes before scannedUpTo are done; each pass covers only [scannedUpTo, size), e.g. sizes
        // 1000 then 2500 give passes 0-1000 and 1000-2500.
        long scannedUpTo = 0;
        boolean complete = true;
        while (!session.videoDownloading.get() && session.videoFile == self
                && !session.isCancelled(position)) {
            long size = self.length();
            if (size > scannedUpTo) {
                complete = session.scanKeyframes(self, scannedUpTo, size);
                // A false return from scanKeyframes stops indexing and also skips the final
                // catch-up scan.
                if (!complete) {
                    break;
                }
                scannedUpTo = size;
            }
            synchronized (session.videoLock) {
                try {
                    session.videoLock.wait(300);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        if (complete && session.videoFile == self && scannedUpTo < self.length()) {
            session.scanKeyframes(self, scannedUpTo, self.length());
        }
        synchronized (session.keyframeLock) {
            // Lets a later mode 0 task start the TS indexer again.
            session.initialized = false;
        }
        Log.i("WholeFilePlayback", "startKeyframeIndexer: done, keyframes=" + session.tsKeyframes.size());
    }

    public KeyframeIndexTask(WholeFileCache session, File file, long positionMs, int mode) {
        this.mode = mode;
        this.session = session;
        this.file = file;
        this.positionMs = positionMs;
    }
}
