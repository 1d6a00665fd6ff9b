// Stand-in for a media3 audio renderer (FFmpeg/decoder audio renderer) under a renamed name; built but never run.
package renderer;

import android.os.Handler;

public class MediaCodecAudioRenderer implements player.Renderer {
    public final Handler eventHandler;
    public final audio.AudioSink audioSink;
    public final Object listener;

    public MediaCodecAudioRenderer(Handler eventHandler, audio.AudioSink audioSink, Object listener) {
        this.eventHandler = eventHandler;
        this.audioSink = audioSink;
        this.listener = listener;
    }
}
