// Stand-in for the media3 AudioRendererEventListener.EventDispatcher int-event lambda (kind 3 = audio session id changed).
package app.render;

import audio.AudioSinkCallbacks;

public class MainRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final playback.FormatHolder dispatcher;

    public MainRunnable(int value, int kind, playback.FormatHolder dispatcher) {
        this.value = value;
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        if (kind == 3 && dispatcher.f instanceof AudioSinkCallbacks) ((AudioSinkCallbacks) dispatcher.f).onAudioSessionIdChanged(value);
    }
}
