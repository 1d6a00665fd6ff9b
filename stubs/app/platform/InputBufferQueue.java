// Stand-in for androidx.media3 MediaCodecBufferEnqueuer (copy named app.platform.InputBufferQueue).
package app.platform;

import android.os.Bundle;

public interface InputBufferQueue {
    void start();

    void flush();

    void shutdown();

    void queueInputBuffer2(int index, long timeUs, int size, int flags);

    void queueSecureInputBuffer2(int index, app.decoder.BufferCryptoInfo info, long timeUs, int flags);

    void setParameters(Bundle bundle);
}
