/*
 * Keeps per-video cache files named id_itag.video and id_itag.audio, each marked complete by a
 * sibling .done file, and evicts the oldest ones by free disk space or by a total cap. Download
 * workers copy through downloadTo, which detects the video container from its first bytes, wakes
 * videoLock readers every 256 KB and can hold a speculative run at speculativeLimit. Seek indexes
 * are built from the file on disk: TS packets go into tsKeyframes, fMP4 moof/tfdt boxes into
 * keyframes. Workers compare their generation through isCancelled, and stop (and so cancel and
 * reset) and abortSpeculative move it on.
 */
package app.playback;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import app.media.d1_2;
import app.media.extractor.DispatchingCallback;
import app.media.extractor.TaskDispatcher;

import com.selvaro.dravario.glcasting.MainActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Downloads a whole video and its audio into cache files while they play from disk. Each download
 * run holds a generation; stop, cancel and reset move it on so stale workers end.
 */
public final class WholeFileCache {
    /**
     * 2048 × 1024 × 1024 = 2,147,483,648 bytes, the total that evictIfOverCap compares against,
     * with the current pair counted.
     */
    public static final long CACHE_CAP_BYTES = 2048L * 1024 * 1024;

    public final MainActivity activity;
    public final d1_2 dataSourceFactory;
    public final Handler handler;
    public final Object videoLock = new Object();
    public final Object keyframeLock = new Object();
    public final Object speculativeLock = new Object();
    // The activity guards the speculative flags with lock, the download run with speculativeLock.
    public final Object lock = speculativeLock;
    // fMP4 {time µs, byte offset}, TS {90 kHz PTS, byte offset}, both sorted by time.
    public final List<long[]> keyframes = new ArrayList<>();
    /**
     * Guarded by its own monitor, while keyframes uses keyframeLock.
     */
    public final List<long[]> tsKeyframes = new ArrayList<>();
    /**
     * PTS of the first TS keyframe scanned. getLastKeyframeUs subtracts it so that times start at
     * zero. It is -1 until a keyframe is found and again after reset.
     */
    public volatile long firstKeyframePts = -1;
    // Container of the video being downloaded: 0 unknown, 1 TS, 2 fMP4.
    public volatile int lastPcrPid;
    public boolean seekIndexed;
    public boolean initialized;
    public volatile boolean fmp4;
    // Set when the video container can be neither indexed nor played.
    public volatile boolean hasKeyframeIndex;
    public volatile boolean stalled;
    /**
     * A worker started with an older value sees isCancelled return true.
     */
    public final AtomicLong generation = new AtomicLong();
    /**
     * Stays set across stop; only reset clears it, so after cancel every generation counts as
     * cancelled.
     */
    public volatile boolean cancelled;
    public volatile boolean speculative;
    public volatile boolean speculativeDone;
    public volatile boolean speculativeAborted;
    /**
     * Written byte count at which downloadTo holds a video copy. Zero or less disables the hold,
     * and reset sets it to 0.
     */
    public volatile long speculativeLimit;
    public final AtomicBoolean started = new AtomicBoolean();
    /**
     * Set by ensureAndPlay when a speculative limit is given, and cleared when its worker thread
     * ends, however it ends.
     */
    public final AtomicBoolean prefetchRunning = new AtomicBoolean();
    // True once the download has ended (finished or failed).
    public final AtomicBoolean videoDownloading = new AtomicBoolean(true);
    public final AtomicBoolean audioDownloading = new AtomicBoolean(true);
    // Video size in bytes and duration in ms of the current pair.
    public volatile long startPts;
    public volatile long startTimeUs;
    public volatile File videoFile;
    public volatile File audioFile;
    public volatile DownloadTaskState loader;
    public volatile TaskDispatcher speculativeSink;
    /**
     * Ticks per second from the last moov's first mdhd, and 1000 until one is read. Tfdt times are
     * divided by it.
     */
    private long mp4Timescale = 1000;

    public WholeFileCache(MainActivity activity, d1_2 dataSourceFactory, Handler handler) {
        this.activity = activity;
        this.dataSourceFactory = dataSourceFactory;
        this.handler = handler;
    }

    /**
     * Calls mkdirs every time, so the directory exists before any listing or file creation.
     */
    public File cacheDir() {
        File dir = new File(activity.getCacheDir(), "wholefile");
        dir.mkdirs();
        return dir;
    }

    /**
     * Example: id abc with itag 137 gives abc_137.video. findCachedPair parses the itag back out
     * of this form.
     */
    public File videoFile(String id, String itag) {
        return new File(cacheDir(), id + "_" + itag + ".video");
    }

    public File audioFile(String id, String itag) {
        return new File(cacheDir(), id + "_" + itag + ".audio");
    }

    /**
     * Example: abc_137.video.done. VideoDownloadTask creates it only after closing the data
     * stream.
     */
    public static File doneFile(File f) {
        return new File(f.getPath() + ".done");
    }

    /**
     * A file counts as complete only with non-empty data plus the marker; a marker beside a
     * zero-length file does not count.
     */
    public static boolean isComplete(File f) {
        return f != null && f.length() > 0 && doneFile(f).exists();
    }

    /**
     * Removes both the data and the marker, so a partial download is never later taken for a
     * finished one.
     */
    public static void deleteIfIncomplete(File f) {
        if (!isComplete(f)) {
            f.delete();
            doneFile(f).delete();
        }
    }

    /**
     * Bytes 4–7 of an ISO BMFF file are the first box's type. A file shorter than 8 bytes or
     * unreadable gives false, which callers then handle as TS.
     */
    public static boolean isMp4File(File f) {
        byte[] head = new byte[8];
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            raf.readFully(head);
        } catch (IOException e) {
            return false;
        }
        String type = new String(head, 4, 4);
        return type.equals("ftyp") || type.equals("styp") || type.equals("moov") || type.equals("moof") || type.equals("sidx");
    }

    /** {video itag, audio itag} of a complete cached pair of this video, or null. */
    public String[] findCachedPair(String id) {
        // If several complete files of one kind exist, the later one in listing order overwrites
        // the earlier itag.
        String video = null, audio = null;
        File[] files = cacheDir().listFiles();
        if (files == null) return null;
        for (File f : files) {
            String name = f.getName();
            if (!name.startsWith(id + "_") || !isComplete(f)) continue;
            // The itag is the text between id_ and the last dot; for example, abc_137.video gives
            // 137.
            String itag = name.substring(id.length() + 1, name.lastIndexOf('.'));
            if (name.endsWith(".video")) video = itag;
            else if (name.endsWith(".audio")) audio = itag;
        }
        return video != null && audio != null ? new String[]{video, audio} : null;
    }

    /**
     * Lists only the .video and .audio data files, not the markers, sorted by the key
     * TimestampExtractor(1) gives. The current pair is removed, so it is never an eviction
     * candidate.
     */
    private List<File> cacheFilesOldestFirst() {
        File[] files = cacheDir().listFiles((d, n) -> n.endsWith(".video") || n.endsWith(".audio"));
        List<File> list = new ArrayList<>(files == null ? Arrays.asList() : Arrays.asList(files));
        list.sort(Comparator.comparingLong(new TimestampExtractor(1)));
        list.remove(videoFile);
        list.remove(audioFile);
        return list;
    }

    private static void delete(File f) {
        Log.i("WholeFilePlayback", "evict " + f.getName() + " (" + f.length() + "B)");
        f.delete();
        doneFile(f).delete();
    }

    /** Deletes the oldest cache files until requiredBytes fit on the disk. */
    public void evictToFit(long requiredBytes) {
        // Checks usable space before each deletion and returns as soon as requiredBytes fit. If
        // space still falls short after every candidate is deleted, it simply returns.
        for (File f : cacheFilesOldestFirst()) {
            if (cacheDir().getUsableSpace() >= requiredBytes) return;
            delete(f);
        }
    }

    /** Deletes the oldest cache files while the cache holds more than CACHE_CAP_BYTES. */
    public void evictIfOverCap() {
        List<File> files = cacheFilesOldestFirst();
        // The current pair counts toward the total but cannot be evicted. Example: a 1.5 GiB
        // current pair plus others of 0.4 and 0.3 GiB, oldest first, totals 2.2 GiB; deleting the
        // 0.4 GiB file leaves 1.8 GiB and the loop stops.
        long total = (videoFile != null ? videoFile.length() : 0) + (audioFile != null ? audioFile.length() : 0);
        for (File f : files) total += f.length();
        for (File f : files) {
            if (total <= CACHE_CAP_BYTES) return;
            total -= f.length();
            delete(f);
        }
    }

    /**
     * True once cancel has been called or once any stop or abort has moved generation past the
     * value the worker was started with.
     */
    public boolean isCancelled(long gen) {
        return cancelled || generation.get() != gen;
    }

    /**
     * Copies ds into os until the end. A speculative run pauses at speculativeLimit bytes until it
     * is promoted, aborted or cancelled. The first bytes of the video decide its container.
     */
    public void downloadTo(c2.h ds, OutputStream os, File f, long gen) throws IOException {
        byte[] buf = new byte[64 * 1024];
        // Starts at the file's current length, so the bytes of a resumed append count toward the
        // notify step and toward speculativeLimit.
        long written = f.length();
        long lastNotify = 0;
        // Only the current video file gets container detection and the speculative hold; other
        // files are just copied.
        boolean video = f.equals(videoFile);
        int n;
        while ((n = ds.read(buf, 0, buf.length)) != -1) {
            // Checked after every read, so a stop takes effect within one 64 KB buffer and the
            // chunk just read is dropped.
            if (isCancelled(gen)) throw new IOException("cancelled");
            // Runs on the first read of at least 8 bytes while the container is unknown. A TS
            // stream starts with sync byte 0x47, and an ISO BMFF stream has a box type at bytes
            // 4–7.
            if (video && lastPcrPid == 0 && n >= 8) {
                String type = new String(buf, 4, 4);
                if ((buf[0] & 0xFF) == 0x47) {
                    lastPcrPid = 1;
                } else if (type.equals("ftyp") || type.equals("styp") || type.equals("moov") || type.equals("moof") || type.equals("sidx")) {
                    fmp4 = true;
                    lastPcrPid = 2;
                } else {
                    // Flags the container as unplayable, as the field comment says. The throw ends
                    // the run before the chunk is written, so no done marker follows.
                    hasKeyframeIndex = true;
                    throw new IOException("unsupported_container");
                }
            }
            os.write(buf, 0, n);
            written += n;
            // Flushes and wakes the videoLock readers after every further 262,144 bytes, so they
            // find the data in the file.
            if (written - lastNotify >= 256 * 1024) {
                os.flush();
                lastNotify = written;
                synchronized (videoLock) {
                    videoLock.notifyAll();
                }
            }
            // Read once into a local because another thread may change the field; the hold loop
            // reads the field again.
            long limit = speculativeLimit;
            if (video && limit > 0 && written >= limit) {
                os.flush();
                synchronized (speculativeLock) {
                    // Ends when speculativeLimit drops to 0 or less, speculativeDone is set, or
                    // the run is aborted or cancelled. The 400 ms timeout re-checks these even
                    // without a notifyAll.
                    while (speculativeLimit > 0 && !speculativeDone && !speculativeAborted && !isCancelled(gen)) {
                        try {
                            speculativeLock.wait(400L);
                        } catch (InterruptedException e) {
                            throw new IOException("interrupted");
                        }
                    }
                }
                // Only a cleared limit or speculativeDone lets the copy go on. An abort or cancel
                // ends it with an IOException, so no done marker is written.
                if (speculativeAborted || isCancelled(gen)) throw new IOException("speculative prefetch stopped");
            }
        }
        // The final flush and wake let waiters see the last bytes.
        os.flush();
        synchronized (videoLock) {
            videoLock.notifyAll();
        }
    }

    /** Adds the TS keyframes (random access PES with a PTS) between from and to. False on a read error. */
    public boolean scanKeyframes(File f, long from, long to) {
        // Rounds from down to a 188-byte packet boundary (1000 → 940) and reads only packets that
        // lie wholly before to.
        long start = from / 188 * 188;
        byte[] p = new byte[188];
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            for (long off = start; off + 188 <= to; off += 188) {
                raf.seek(off);
                raf.readFully(p);
                // Skips packets without the 0x47 sync byte or without payload_unit_start_indicator
                // (bit 0x40 of byte 1), because only such packets can start a PES header.
                if ((p[0] & 0xFF) != 0x47 || (p[1] & 0x40) == 0) continue;
                // afc is the adaptation_field_control value. 2 or 3 means an adaptation field
                // follows, whose length byte and random_access_indicator (0x40 of its flags byte)
                // are read.
                int afc = (p[3] >> 4) & 3;
                int i = 4;
                boolean rai = false;
                if (afc >= 2) {
                    int len = p[4] & 0xFF;
                    rai = len > 0 && (p[5] & 0x40) != 0;
                    i = 5 + len;
                }
                // Requires the random access flag and a payload (afc 2 carries none). It also
                // needs 14 bytes of room, the 00 00 01 start code and the PTS flag, bit 0x80 of
                // byte 7.
                if (!rai || afc == 2 || i + 14 > 188 || p[i] != 0 || p[i + 1] != 0 || p[i + 2] != 1 || (p[i + 7] & 0x80) == 0) continue;
                int b = i + 9;
                // The 33-bit PTS is spread over 5 bytes with marker bits: 3 bits from byte 0, then
                // 15 bits each from bytes 1–2 and bytes 3–4, masked and shifted into place.
                long pts = ((long) (p[b] & 0x0E) << 29) | ((p[b + 1] & 0xFF) << 22) | ((p[b + 2] & 0xFE) << 14)
                        | ((p[b + 3] & 0xFF) << 7) | ((p[b + 4] & 0xFE) >> 1);
                if (firstKeyframePts < 0) firstKeyframePts = pts;
                synchronized (tsKeyframes) {
                    tsKeyframes.add(new long[]{pts, off});
                }
            }
            return true;
        } catch (IOException e) {
            Log.w("WholeFilePlayback", "scanKeyframes failed", e);
            // Entries added before the error stay in the list.
            return false;
        }
    }

    /**
     * Walks sibling boxes by their 32-bit sizes and returns the start of the first box of the
     * given type, or -1. The type is checked before the size, and a size under 8 ends the walk.
     */
    private static int findBox(byte[] d, int from, int to, String type) {
        for (int i = from; i + 8 <= to; ) {
            int size = (int) readUInt(d, i);
            if (new String(d, i + 4, 4).equals(type)) return i;
            if (size < 8) return -1;
            i += size;
        }
        return -1;
    }

    /**
     * Big-endian unsigned 32-bit value read into a long; for example, 00 00 03 E8 gives 1000.
     */
    private static long readUInt(byte[] d, int i) {
        return ((long) (d[i] & 0xFF) << 24) | ((d[i + 1] & 0xFF) << 16) | ((d[i + 2] & 0xFF) << 8) | (d[i + 3] & 0xFF);
    }

    /**
     * Indexes the top-level fMP4 boxes complete on disk from offset: moov gives the timescale, each
     * moof with a tfdt adds {µs, offset}. Returns the offset of the first box not yet complete.
     */
    public long indexMp4Boxes(File f, long offset, long gen) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            byte[] h = new byte[8];
            while (!isCancelled(gen) && offset + 8 <= raf.length()) {
                raf.seek(offset);
                raf.readFully(h);
                long size = readUInt(h, 0);
                String type = new String(h, 4, 4);
                // Stops at a box whose header claims fewer than 8 bytes or runs past the file's
                // end, and returns its offset so that a later call on the grown file can resume
                // there.
                if (size < 8 || offset + size > raf.length()) break;
                // Only moov and moof boxes under 8 MB are loaded whole; every other box is skipped
                // by its size.
                if ((type.equals("moov") || type.equals("moof")) && size < 8 * 1024 * 1024) {
                    byte[] d = new byte[(int) size];
                    raf.seek(offset);
                    raf.readFully(d);
                    if (type.equals("moov")) {
                        // Only the first trak's mdhd is read, so that track's timescale applies to
                        // every moof.
                        int trak = findBox(d, 8, d.length, "trak");
                        int mdia = trak < 0 ? -1 : findBox(d, trak + 8, trak + (int) readUInt(d, trak), "mdia");
                        int mdhd = mdia < 0 ? -1 : findBox(d, mdia + 8, mdia + (int) readUInt(d, mdia), "mdhd");
                        // A version 1 mdhd has 64-bit times, so the timescale sits at offset 28 (8
                        // + 4 + 8 + 8) instead of 20 (8 + 4 + 4 + 4).
                        if (mdhd >= 0) mp4Timescale = readUInt(d, mdhd + (d[mdhd + 8] == 1 ? 28 : 20));
                    } else {
                        int traf = findBox(d, 8, d.length, "traf");
                        int tfdt = traf < 0 ? -1 : findBox(d, traf + 8, traf + (int) readUInt(d, traf), "tfdt");
                        if (tfdt >= 0 && mp4Timescale > 0) {
                            // A version 1 tfdt holds a 64-bit decode time at offset 12, and
                            // version 0 holds a 32-bit one.
                            long t = d[tfdt + 8] == 1 ? (readUInt(d, tfdt + 12) << 32) | readUInt(d, tfdt + 16) : readUInt(d, tfdt + 12);
                            synchronized (keyframeLock) {
                                // Example: t = 180000 at timescale 90000 gives 2,000,000 µs,
                                // paired with the moof's file offset.
                                keyframes.add(new long[]{t * 1000000L / mp4Timescale, offset});
                            }
                        }
                    }
                }
                offset += size;
            }
        }
        return offset;
    }

    /**
     * Clears the index and rebuilds it from offset 0. A read error is logged, and the entries
     * found before it are still sorted by the key TimestampExtractor(0) gives.
     */
    public void buildFmp4SeekIndex(File f, long gen) {
        synchronized (keyframeLock) {
            keyframes.clear();
        }
        try {
            indexMp4Boxes(f, 0, gen);
        } catch (IOException e) {
            Log.w("WholeFilePlayback", "buildFmp4SeekIndex failed", e);
        }
        synchronized (keyframeLock) {
            keyframes.sort(Comparator.comparingLong(new TimestampExtractor(0)));
            Log.i("WholeFilePlayback", "buildFmp4SeekIndex: " + f.getName() + ", keyframes=" + keyframes.size());
        }
    }

    /** Indexes a complete TS file once, so that it can seek. */
    public void ensureTseSeekable(File f, long durationMs, long gen) {
        // Scans only while tsKeyframes is empty, so a list filled by earlier scans is kept and not
        // duplicated.
        boolean empty;
        synchronized (tsKeyframes) {
            empty = tsKeyframes.isEmpty();
        }
        if (empty && !isCancelled(gen)) scanKeyframes(f, 0, f.length());
        Log.i("WholeFilePlayback", "ensureTseSeekable: " + f.getName() + ", keyframes=" + tsKeyframes.size() + ", durationMs=" + durationMs);
    }

    /** Time of the last indexed keyframe in ms, or 0 if none is known. */
    public long getLastKeyframeUs() {
        // fMP4 entries are in µs and are divided by 1000. TS entries are 90 kHz ticks taken
        // relative to firstKeyframePts and divided by 90; for example, 900000 ticks gives 10000
        // ms.
        if (fmp4) {
            synchronized (keyframeLock) {
                return keyframes.isEmpty() ? 0 : keyframes.get(keyframes.size() - 1)[0] / 1000;
            }
        }
        synchronized (tsKeyframes) {
            return tsKeyframes.isEmpty() || firstKeyframePts < 0 ? 0 : (tsKeyframes.get(tsKeyframes.size() - 1)[0] - firstKeyframePts) / 90;
        }
    }

    /** Waits for a growing video to finish, then completes its seek index for the whole file. */
    public void awaitVideoAndRepatch(File video, File audio, long durationMs, long gen) {
        // videoDownloading turns true when VideoDownloadTask ends. The wait times out every 500 ms
        // to re-check that flag and the generation.
        while (!videoDownloading.get() && !isCancelled(gen)) {
            synchronized (videoLock) {
                try {
                    videoLock.wait(500L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        // A failed or cancelled download has no done marker, so nothing is indexed.
        if (isCancelled(gen) || !isComplete(video)) return;
        startPts = video.length();
        if (fmp4) buildFmp4SeekIndex(video, gen);
        else ensureTseSeekable(video, durationMs, gen);
        // Runs once the pair is final, with its full size counted toward the cap.
        evictIfOverCap();
        Log.i("WholeFilePlayback", "awaitVideoAndRepatch: " + video.getName() + " complete (" + video.length() + "B) with " + audio.getName());
    }

    public boolean isSpeculating() {
        return speculative && !speculativeDone && !speculativeAborted;
    }

    /**
     * A run already marked done only gets its waiters woken. Otherwise the abort is flagged and
     * the generation moves on, so the held downloadTo loop and every other worker of this
     * generation stop.
     */
    public void abortSpeculative() {
        synchronized (speculativeLock) {
            if (!speculativeDone) {
                speculativeAborted = true;
                speculative = false;
                generation.incrementAndGet();
                started.set(false);
            }
            speculativeLock.notifyAll();
        }
        Log.i("WholeFilePlayback", "abortSpeculative");
    }

    public void ensureAndPlay(String videoId, String videoItag, String videoUrl, String initUrl, String audioItag, String audioUrl,
                              long positionMs, long videoBytes, long audioBytes, long durationMs, long speculativeLimit) {
        // The flags are set before the thread starts, so callers see the run at once.
        // prefetchRunning is cleared in finally even if the task throws.
        started.set(true);
        if (speculativeLimit > 0) prefetchRunning.set(true);
        EnsureAndPlayTask task = new EnsureAndPlayTask(this, speculativeLimit, videoId, videoItag, audioItag, durationMs, positionMs,
                videoBytes, audioBytes, videoUrl, initUrl, audioUrl);
        Thread t = new Thread(() -> {
            try {
                task.run();
            } finally {
                prefetchRunning.set(false);
            }
        }, "wf-ensure");
        t.setDaemon(true);
        t.start();
    }

    /** Ends the running downloads; files already on disk stay for a later replay. */
    public void stop() {
        // Moving generation first makes isCancelled true for every worker in flight. Both
        // notifyAll calls wake the speculative hold and awaitVideoAndRepatch without their
        // timeouts.
        generation.incrementAndGet();
        started.set(false);
        speculative = false;
        synchronized (speculativeLock) {
            speculativeLock.notifyAll();
        }
        synchronized (videoLock) {
            videoLock.notifyAll();
        }
    }

    public void cancel() {
        // Set before stop, so the woken waiters already see it.
        cancelled = true;
        stop();
    }

    public void reset() {
        // Stops first, then clears the per-video state, both indexes and the current pair, so the
        // next buildMergedSource adopts a new video.
        stop();
        cancelled = false;
        speculativeDone = false;
        speculativeAborted = false;
        speculativeLimit = 0;
        stalled = false;
        hasKeyframeIndex = false;
        fmp4 = false;
        lastPcrPid = 0;
        firstKeyframePts = -1;
        synchronized (keyframeLock) {
            keyframes.clear();
        }
        synchronized (tsKeyframes) {
            tsKeyframes.clear();
        }
        videoFile = null;
        audioFile = null;
    }

    /** Plays the video and audio files (complete or still growing) together. */
    public u2.k0_2 buildMergedSource(File video, File audio) {
        // The first call after reset makes video the current file and reads its container and byte
        // length from disk.
        if (videoFile == null) {
            videoFile = video;
            fmp4 = isMp4File(video);
            startPts = video.length();
        }
        // fMP4 video goes to DispatchingCallback kind 15 wrapping a CachedSeekSource built from
        // startTimeUs and startPts; TS video goes to kind 16 with this cache.
        d3.u_2 videoExtractors = fmp4 ? new DispatchingCallback(15, new CachedSeekSource(this, startTimeUs, startPts, 0)) : new DispatchingCallback(16, this);
        return new u2.k0_2(source(video, 0, videoExtractors), source(audio, 1, new d3.o()));
    }

    /**
     * Each file is read through its own CacheDataSourceFactory, with kind 0 for video and 1 for
     * audio.
     */
    private u2.u0_2 source(File f, int kind, d3.u_2 extractors) {
        return new u2.u0_2(MainActivity.buildMediaItem(Uri.fromFile(f)), new CacheDataSourceFactory(this, f, kind),
                new m6.d_2(9, extractors), k2.o.a, new n5.f0_2(), 1048576, null);
    }
}
