package airplay;

import java.nio.ByteBuffer;

/** One H.264 unit (SPS, PPS or frame) of a mirroring session. */
public final class MediaSample {
    public ByteBuffer data;
}
