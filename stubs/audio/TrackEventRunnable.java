// Stand-in for the media3 AudioRendererEventListener.EventDispatcher audio-track lambdas (0 initialized, 1 released).
package audio;

public class TrackEventRunnable implements Runnable {
    public final playback.FormatHolder dispatcher;
    public final AudioTrackConfig config;
    public final int kind;

    public TrackEventRunnable(playback.FormatHolder dispatcher, AudioTrackConfig config, int kind) {
        this.dispatcher = dispatcher;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Unlike media3, nothing is delivered unless dispatcher.f is AudioSinkCallbacks.
        if (!(dispatcher.f instanceof AudioSinkCallbacks)) return;
        AudioSinkCallbacks l = (AudioSinkCallbacks) dispatcher.f;
        if (kind == 0) l.onDecoderInitialized(config);
        else l.onVideoInputFormatChanged(config);
    }
}
