// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Factory under a renamed package (the configuration is androidx.appcompat.widget.y_2).
package app.mediacodec;

import java.io.IOException;

public interface MediaCodecAdapterFactory {
    MediaCodecAdapter createMediaCodecAdapter(androidx.appcompat.widget.y_2 configuration) throws IOException;
}
