// Stand-in for a media3 audio renderer (DecoderAudioRenderer) under a renamed name; built but never run.
package audio;

import android.content.Context;
import android.os.Handler;

public class DefaultAudioRenderer implements player.Renderer {
    public final Context context;
    public final Handler eventHandler;
    public final AudioSink audioSink;

    public DefaultAudioRenderer(Context context, Handler eventHandler, AudioSink audioSink) {
        this.context = context;
        this.eventHandler = eventHandler;
        this.audioSink = audioSink;
    }
}
