// Stand-in for androidx.media3.exoplayer.source.SampleStream under a renamed package.
package source;

public interface SampleStream {
    boolean isReady();

    void maybeThrowError() throws java.io.IOException;

    int readData(format.FormatHolder formatHolder, decoder.DecoderInputBuffer buffer, int readFlags);

    int skipToTime(long timeUs);
}
