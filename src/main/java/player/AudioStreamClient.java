/*
 * Takes audio buffers handed to handleBuffer and queues a copy of each for sending over a socket
 * connection. The format last passed to flush is captured with each chunk. One background thread
 * runs the writes one at a time in arrival order, so chunks never interleave on the socket.
 */
package player;

import app.audio.Logger2;
import app.audio.SocketHolder;
import app.dlna.DlnaUtils;

import h2.z0_2;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AudioStreamClient implements z0_2 {
    public static final Logger2 logger = DlnaUtils.getDefaultRenderer();
    public SocketHolder connection;
    public int sampleRate = 44100;
    public int channels = 2;
    public boolean running = false;
    /**
     * Single-threaded, so the setup task BaseTrackPlayer queues first runs before any write task.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void flush(int sampleRateHz, int channelCount, int encoding) {
        // Only chunks arriving after this call use the new values; tasks already queued keep what
        // they captured. The encoding argument is not stored.
        sampleRate = sampleRateHz;
        channels = channelCount;
    }

    // Each tee'd PCM chunk is copied and written to the TCP source in order, resampled to 44100 Hz.
    @Override
    public void handleBuffer(ByteBuffer buffer) {
        if (!running) return;
        byte[] pcm = new byte[buffer.remaining()];
        // duplicate() reads through its own position, so the caller's buffer is not consumed, and
        // the copy stays intact after this method returns.
        buffer.duplicate().get(pcm);
        executor.execute(new AudioWriteTask(this, pcm, sampleRate, channels));
    }
}
