// Stand-in for androidx.media3.decoder.DecoderOutputBuffer (obfuscated e2.h): f = timeUs, j = skippedOutputBufferCount, n = release.
package e2;

public abstract class h extends Buffer {
    public long f;
    public int j;
    public boolean shouldBeSkipped;

    public abstract void n();

    @Override
    public void m() {
        super.m();
        f = 0;
        j = 0;
        shouldBeSkipped = false;
    }
}
