// Stand-in for androidx.media3.common.Format (same class as the obfuscated b_2, which it extends): the fields a Format.Builder (format.FormatBuilder / x1.m_2) sets.
package androidx.media3.common;

import java.util.Collections;
import java.util.List;

public class Format extends b_2 {
    public final String sampleMimeType;
    public final int sampleRate;
    public final int channelCount;
    public final int pcmEncoding;
    public final int width;
    public final int height;
    public final int averageBitrate;
    public final List<byte[]> initializationData;
    public final String label;
    public final String language;

    public Format(format.FormatBuilder b) {
        super(b);
        // Label and language stay null here because the b_2 constructor never sets b or d, whereas
        // media3 takes both from the builder.
        label = this.b;
        language = this.d;
        sampleMimeType = b.sampleMimeType;
        sampleRate = b.sampleRate;
        channelCount = b.channelCount;
        pcmEncoding = b.pcmEncoding;
        width = b.width;
        height = b.height;
        averageBitrate = b.j;
        initializationData = b.initializationData == null ? Collections.emptyList() : b.initializationData;
    }
}
