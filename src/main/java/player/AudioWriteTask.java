/*
 * Runs on the client's executor to send one chunk: the bytes go through AudioResampler with the
 * two numbers captured when the task was queued, then are written and flushed to the client's
 * current socket stream.
 */
package player;

import android.util.Log;

import app.audio.SocketHolder;

import com.brirovio.dlnadmr.util.AudioResampler;

import java.io.IOException;
import java.io.OutputStream;

public final class AudioWriteTask implements Runnable {
    public final AudioStreamClient owner;
    public final byte[] pcm;
    public final int inputRate;
    public final int outputRate;

    public AudioWriteTask(AudioStreamClient owner, byte[] pcm, int inputRate, int outputRate) {
        this.owner = owner;
        this.pcm = pcm;
        this.inputRate = inputRate;
        this.outputRate = outputRate;
    }

    @Override
    public final void run() {
        // Conversion happens before the connection check, so a chunk that is later dropped has
        // still been converted.
        byte[] newAudioData = AudioResampler.resample(pcm, inputRate, outputRate);
        SocketHolder connection = owner.connection;
        // Checked again here because the client may have been released after this task was queued;
        // such chunks are dropped without logging.
        if (connection == null || !owner.running) {
            return;
        }
        OutputStream outStream = connection.outputStream;
        if (outStream == null) {
            Log.e("AudioStreamClient", "Not connected to TCP source");
            return;
        }
        try {
            outStream.write(newAudioData);
            // Flushing after every chunk sends it at once rather than holding it in a buffer.
            connection.outputStream.flush();
        } catch (IOException e) {
            // A failed write drops only this chunk; later tasks still try the same stream.
            Log.e("AudioStreamClient", "Failed to send audio data: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
