package app.playback;

import android.net.Uri;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads a file another writer is still appending to. Reads block until bytes appear past position
 * or the shared complete flag is set.
 */
public final class GrowingFileDataSource implements datasource.StreamSource {

    public final File file;
    public final WholeFileCache cache;
    public RandomAccessFile reader;
    public long position;

    // Set to true once the download is complete so EOF can be returned
    public final AtomicBoolean complete;

    public GrowingFileDataSource(WholeFileCache cache, File file, AtomicBoolean complete) {
        this.cache = cache;
        this.file = file;
        this.complete = complete;
    }

    @Override
    public long u(c2.l_2 dataSpec) throws IOException {
        this.position = dataSpec.e;
        // Wait up to 10 s for the file to be created
        long deadline = SystemClock.elapsedRealtime() + 10000;
        // Waits in 100 ms slices on videoLock so a notify can wake it early. An interrupt stops
        // waiting and falls through to the existence check.
        while (!file.exists() && SystemClock.elapsedRealtime() < deadline) {
            synchronized (cache.videoLock) {
                try { cache.videoLock.wait(100); } catch (InterruptedException e) { break; }
            }
        }
        if (!file.exists()) throw new IOException("growing file not created: " + file.getName());
        reader = new RandomAccessFile(file, "r");
        return -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) {
        try {
            // Block until at least one byte is available or the download has completed.
            for (;;) {
                // Length is re-read on each pass because the file grows between passes. Seeking
                // each time keeps the read at position.
                long fileLen = file.length();
                if (position < fileLen) {
                    reader.seek(position);
                    int read = reader.read(buffer, offset, readLength);
                    if (read > 0) { position += read; return read; }
                }
                // Nothing new yet (download complete+EOF, or still downloading). Wait and retry.
                if (complete.get() && position >= file.length()) return -1;
                synchronized (cache.videoLock) {
                    // An interrupt ends the stream as if the download were complete.
                    try { cache.videoLock.wait(200); } catch (InterruptedException e) { return -1; }
                }
                // Re-check after wakeup: either more data is available or download is truly complete.
                if (complete.get() && position >= file.length()) return -1;
            }
        } catch (Throwable t) {
            // Rethrows the IOException from seek or read unchanged, although read declares none.
            throw sneakyThrow(t);
        }
    }

    @Override
    public Uri getUri() { return Uri.fromFile(file); }

    @Override
    public void close() throws IOException {
        // reader is nulled so a second close does nothing.
        if (reader != null) { reader.close(); reader = null; }
    }

    @Override
    public void x(c2.c0_2 transferListener) {}

    @Override
    public Map t() {
        return Collections.emptyMap();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
