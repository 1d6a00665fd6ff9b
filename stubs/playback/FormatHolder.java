// Stand-in for androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher under a renamed name: e = handler, f = listener.
package playback;

public class FormatHolder {
    public Object e;
    public Object f;

    public FormatHolder(Object handler, Object listener) {
        this.e = handler;
        this.f = listener;
    }
}
