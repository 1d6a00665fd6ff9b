/*
 * Serves one mirroring session's video samples, taken from the service's per-session sample ring
 * buffers. open reads a session id from the URI. Each read polls one sample, prefixes it with a
 * 0,0,0,1 start code and copies as much as fits, leaving the rest in pendingBytes for later reads.
 * Reads return -1 when the session's buffer is missing or inactive, or on any exception, and 0
 * when no sample is queued.
 */
package mirroring;

import android.net.Uri;

import app.media.DrmSupport;
import app.media.datasource.BaseDataSource;
import app.media.datasource.SourceSpec;
import app.media.extractor.CallbackAdapter;
import airplay.MediaSample;

import com.dravario.DravaRioService;

public final class MirroringDataSource extends BaseDataSource {

    public static final CallbackAdapter decoderFactory = new CallbackAdapter(23);

    public long sessionId;

    public Uri dataUri;

    private byte[] pendingBytes;

    private int pendingOffset;

    @Override
    public int read(byte[] buffer, int offset, int length) {
        // A zero-length request returns 0 before the session is checked.
        if (0 == length) {
            return 0;
        }
        int size = 0;
        try {
            // Checked on every read, so removing or deactivating the session's buffer ends the
            // stream even while part of a sample is still pending.
            if (null == DravaRioService.getInstance().sampleRingBufferConcurrentHashMap.get(sessionId) || false == DravaRioService.getInstance().sampleRingBufferConcurrentHashMap.get(sessionId).active) {
                return -1;
            }
            // A sample that did not fit the previous read is returned before polling again.
            if (null != pendingBytes) {
                return readPending(buffer, offset, length);
            }
            MediaSample mediaSample = DravaRioService.getInstance().sampleRingBufferConcurrentHashMap.get(
                sessionId).poll();
            if (null != mediaSample) {
                size = mediaSample.data.capacity();
                // A 4-byte 0,0,0,1 start code precedes each sample, so a sample buffer of capacity
                // 1000 yields 1004 bytes.
                byte[] startCode = new byte[]{ 0, 0, 0, 1 };
                pendingBytes = new byte[startCode.length + size];
                pendingOffset = 0;
                System.arraycopy(startCode, 0, pendingBytes, 0, startCode.length);

                // Copies capacity bytes from index 0 of the backing array, regardless of the
                // buffer's position and limit.
                byte[] duplicatedData = mediaSample.data.array();
                System.arraycopy(duplicatedData, 0, pendingBytes, startCode.length, size);

                return readPending(buffer, offset, length);
            }
            // Reached only when poll returns null, with size still 0, so an empty queue reads as 0
            // bytes rather than end of stream.
            onBytesRead(size);
            return size;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    private int readPending(byte[] buffer, int offset, int length) {
        // Example: with 1004 pending bytes and a 600-byte request, this returns 600; the next read
        // returns the last 404 and clears pendingBytes.
        int size = Math.min(length, pendingBytes.length - pendingOffset);
        System.arraycopy(pendingBytes, pendingOffset, buffer, offset, size);
        pendingOffset += size;
        if (pendingOffset == pendingBytes.length) {
            pendingBytes = null;
        }
        onBytesRead(size);
        return size;
    }

    @Override
    public long open(SourceSpec dataSpec) {
        dataUri = dataSpec.uri;
        // Drops any partial sample left from an earlier open so it does not leak into the new
        // stream.
        pendingBytes = null;
        try {
            // If parsing throws IllegalArgumentException, sessionId keeps its previous value and
            // the open still completes.
            sessionId = com.bumptech.glide.f_2.m(dataUri);
            DrmSupport.logInfo("APMirroringDataSource", "Uri: " + dataUri + ",sessionId: " + sessionId);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        onOpening();
        onOpened(dataSpec);
        return -1L;
    }

    @Override
    public Uri getUri() {
        return dataUri;
    }

    public MirroringDataSource(boolean z) {
        super(z);
    }
}
