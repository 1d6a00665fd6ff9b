// Stand-in for androidx.media3.exoplayer.source.SampleQueue under a renamed package. The stand-in player reads
// nothing through it, so it holds no samples: never ready, nothing read (-3), nothing skipped.
package source;

public class SampleQueue {
    public int readPosition;

    public boolean isReady(boolean loadingFinished) {
        return loadingFinished;
    }

    public int readData(format.FormatHolder formatHolder, decoder.DecoderInputBuffer buffer, int readFlags, boolean loadingFinished) {
        return -3;
    }

    public int skipTo(long timeUs, boolean allowEndOfQueue) {
        return 0;
    }

    public void advance(int count) {
        readPosition += count;
    }
}
