package app.audio;

import airplay.MediaSample;

import java.util.ArrayDeque;

/** Per-session ring of H.264 samples between the receiving engine and the mirroring data source. */
public final class PlaybackSession {
    public static final Logger2 logger = LoggerHolder.logger;
    private static final int CAPACITY = 1024;
    private final ArrayDeque<MediaSample> samples = new ArrayDeque<>();
    public volatile boolean active;
    public volatile boolean audioStreaming;

    /** Adds a sample; when the ring is full the oldest one is dropped. */
    public synchronized void push(MediaSample sample) {
        if (samples.size() >= CAPACITY) samples.pollFirst();
        samples.addLast(sample);
    }

    /** The oldest sample, or null when none is queued. */
    public synchronized MediaSample poll() {
        return samples.pollFirst();
    }

    public synchronized void clear() {
        samples.clear();
    }
}
