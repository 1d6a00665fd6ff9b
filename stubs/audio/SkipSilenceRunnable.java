// Stand-in for the media3 AudioRendererEventListener.EventDispatcher skip-silence lambda: tells the listener.
package audio;

/**
 * Unlike media3, skipped unless dispatcher.f is AudioSinkCallbacks.
 */
public class SkipSilenceRunnable implements Runnable {
    public final playback.FormatHolder dispatcher;
    public final boolean enabled;

    public SkipSilenceRunnable(playback.FormatHolder dispatcher, boolean enabled) {
        this.dispatcher = dispatcher;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        if (dispatcher.f instanceof AudioSinkCallbacks) ((AudioSinkCallbacks) dispatcher.f).onSkipSilenceEnabledChanged(enabled);
    }
}
