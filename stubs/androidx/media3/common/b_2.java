// Stand-in for androidx.media3.common.Format (obfuscated androidx.media3.common.b_2): b = label, d = language,
// q = sampleMimeType, x = width, y = height, j = averageBitrate, k = bitrate, K = channelCount, M = sampleRate,
// N = pcmEncoding, n = blockAlign (null when unset), C = frameRate, t = initializationData, v = subsampleOffsetUs.
package androidx.media3.common;

public class b_2 {
    public String b;
    public String d;
    public String q;
    public int x = -1;
    public int y = -1;
    public int j = -1;
    public int k = -1;
    public int K = -1;
    public int M = -1;
    public int N = -1;
    public Integer n;
    public float C = -1f;
    public long v = Long.MAX_VALUE;
    public java.util.List<byte[]> t = java.util.Collections.emptyList();

    public b_2() {
    }

    public b_2(format.FormatBuilder m) {
        q = m.sampleMimeType;
        x = m.width;
        y = m.height;
        j = m.j;
        k = m.j;
        K = m.channelCount;
        M = m.sampleRate;
        N = m.pcmEncoding;
        n = m.blockAlign == -1 ? null : m.blockAlign;
        if (m.initializationData != null) t = m.initializationData;
    }
}
