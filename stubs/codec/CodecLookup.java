// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecUtil under a renamed package: getAlternativeMimeType = getAlternativeCodecMimeType (E-AC3 JOC only).
package codec;

import androidx.media3.common.Format;

public final class CodecLookup {
    private CodecLookup() {}

    public static String getAlternativeMimeType(Format format) {
        return "audio/eac3-joc".equals(format.sampleMimeType) ? "audio/eac3" : null;
    }
}
