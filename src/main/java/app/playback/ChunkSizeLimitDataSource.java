/*
 * Wraps another c2.h source and fails a read with an IOException starting "Chunk too large" once
 * the bytes read for the current request pass a limit. Opening through u resets the count, sets a
 * fixed 64 MiB cap and, for URIs containing slices, estimates the expected size from the byte
 * ranges that follow. Each read then checks the running total against the cap and against a
 * tolerance built from that estimate. close restores the unlimited cap. The message text is what
 * both playback listeners search for to start their fallbacks.
 */
package app.playback;

import android.net.Uri;

import c2.d0_2;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChunkSizeLimitDataSource implements c2.h {
    public Uri currentUri;
    /**
     * -1 means no estimate; only a positive value enables the tolerance check in read.
     */
    public long expectedSliceBytes;
    public long maxBytes;
    public final c2.h upstream;
    public long bytesRead;

    public ChunkSizeLimitDataSource(c2.h upstream) {
        this.maxBytes = Long.MAX_VALUE;
        this.bytesRead = 0;
        this.expectedSliceBytes = -1;
        this.upstream = upstream;
    }

    @Override
    public void close() throws IOException {
        this.upstream.close();
        this.currentUri = null;
        this.bytesRead = 0;
        this.maxBytes = Long.MAX_VALUE;
    }

    @Override
    public Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws c2.a_2, d0_2, c2.d_2, c2.r_2, c2.u_2, c2.z_2 {
        try {
            int bytesReadNow = this.upstream.read(buffer, offset, readLength);
            if (bytesReadNow > 0) {
                long j = bytesReadNow;
                this.bytesRead += j;
                long expected = this.expectedSliceBytes;
                if (expected > 0) {
                    // Tolerance is the larger of 4 MiB and the estimate plus 2 MiB. An expected
                    // 1,000,000 bytes allows 4,194,304, while 10,000,000 allows 12,097,152.
                    long tolerance = Math.max(4L * 1024 * 1024, expected + (2L * 1024 * 1024));
                    if (this.bytesRead > tolerance) {
                        throw new IOException(
                                "Chunk too large: uri=" + this.currentUri + ", bytes=" + this.bytesRead
                                        + ", expectedSlice=" + this.expectedSliceBytes);
                    }
                }
                // Kept as a separate check so that before u runs, or after close, the
                // Long.MAX_VALUE sentinel disables the cap.
                if (this.maxBytes != Long.MAX_VALUE && this.bytesRead > this.maxBytes) {
                    throw new IOException(
                            "Chunk too large: uri=" + this.currentUri + ", bytes=" + this.bytesRead
                                    + ", limit=" + this.maxBytes);
                }
            }
            return bytesReadNow;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The unchecked generic cast lets any Throwable, including the checked IOException built in
     * read, leave unchanged and unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public Map t() {
        return this.upstream.t();
    }

    @Override
    public long u(c2.l_2 dataSpec) throws IOException {
        this.currentUri = dataSpec.a;
        this.bytesRead = 0;
        // 67108864 bytes is 64 MiB. It is set afresh on every open, so the previous request's cap
        // and count never carry over.
        this.maxBytes = 67108864;
        long expectedSlice = -1;
        Uri currentUri = dataSpec.a;
        if (currentUri != null) {
            String uriStr = currentUri.toString();
            int startIdx = uriStr.indexOf("slices");
            if (startIdx >= 0) {
                // Every digits-dash-digits pair after the first "slices" counts as an inclusive
                // range. For example, slices=0-999,2000-2999 gives 1000 + 1000 = 2000 bytes.
                Pattern p = Pattern.compile("(\\d+)-(\\d+)");
                Matcher m = p.matcher(uriStr.substring(startIdx));
                int rangeCount = 0;
                long totalBytes = 0;
                while (m.find()) {
                    long start = Long.parseLong(m.group(1));
                    long end = Long.parseLong(m.group(2));
                    if (end < start) {
                        // a reversed range invalidates the whole estimate
                        rangeCount = 0;
                        break;
                    }
                    totalBytes += end - start + 1;
                    rangeCount++;
                }
                // If no range matched, or a reversed one reset the count, the estimate stays -1
                // and only the 64 MiB cap applies.
                if (rangeCount > 0) {
                    expectedSlice = totalBytes;
                }
            }
        }
        this.expectedSliceBytes = expectedSlice;
        return this.upstream.u(dataSpec);
    }

    @Override
    public void x(c2.c0_2 c0_2) {
        this.upstream.x(c0_2);
    }
}
