// Stand-in for androidx.media3.container.ReorderingSeiMessageQueue.SeiConsumer (obfuscated d3.h): d = consume(presentationTimeUs, seiBuffer).
package d3;

public interface h {
    void d(long presentationTimeUs, a2.h0_2 seiBuffer);
}
