// Stand-in for the media3 AudioRendererEventListener.EventDispatcher underrun lambda: tells the listener.
package audio;

public class UnderrunRunnable implements Runnable {
    public final playback.FormatHolder dispatcher;
    public final int bufferSize;
    public final long bufferSizeMs;
    public final long elapsedSinceLastFeedMs;
    public final int kind;

    public UnderrunRunnable(playback.FormatHolder dispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs, int kind) {
        this.dispatcher = dispatcher;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Unlike media3, the underrun is dropped unless dispatcher.f is AudioSinkCallbacks; kind
        // is ignored.
        if (dispatcher.f instanceof AudioSinkCallbacks) ((AudioSinkCallbacks) dispatcher.f).onAudioUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }
}
