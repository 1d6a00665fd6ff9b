// Stand-in for androidx.media3.decoder.DecoderInputBuffer under a renamed package: data = the sample bytes, timeUs = its time.
package decoder;

import java.nio.ByteBuffer;

public class DecoderInputBuffer {
    public ByteBuffer data;
    public long timeUs;
}
