// Stand-in for media3's SynchronousMediaCodecAdapter.Factory (R8 name app.logging.EventLogger); no codec is driven.
package app.logging;

import app.mediacodec.MediaCodecAdapter;

import java.io.IOException;

public class EventLogger {
    public MediaCodecAdapter createMediaCodecAdapter(androidx.appcompat.widget.y_2 configuration) throws IOException {
        return new MediaCodecAdapter() {};
    }
}
