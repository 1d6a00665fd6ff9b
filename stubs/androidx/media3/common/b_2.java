// Stand-in for androidx.media3.common.Format (obfuscated androidx.media3.common.b_2): b = label, d = language,
// q = sampleMimeType, x = width, y = height, j = averageBitrate.
package androidx.media3.common;

public class b_2 {
    public String b;
    public String d;
    public String q;
    public int x = -1;
    public int y = -1;
    public int j = -1;

    public b_2() {
    }

    public b_2(format.FormatBuilder m) {
        q = m.sampleMimeType;
        x = m.width;
        y = m.height;
        j = m.j;
    }
}
