// Stand-in for the media3 AudioRendererEventListener.EventDispatcher sink-error lambda: tells the listener.
package audio;

/**
 * Unlike media3, drops the error unless dispatcher.f is AudioSinkCallbacks.
 */
public class SinkErrorRunnable implements Runnable {
    public final playback.FormatHolder dispatcher;
    public final Exception error;
    public final int kind;

    public SinkErrorRunnable(playback.FormatHolder dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dispatcher.f instanceof AudioSinkCallbacks) ((AudioSinkCallbacks) dispatcher.f).onAudioSinkError(error);
    }
}
