// Stand-in for androidx.media3.exoplayer.audio.MediaCodecAudioRenderer (obfuscated h2.v0_2): keeps its audio sink; no decoding.
package h2;

import android.content.Context;
import android.os.Handler;

public class v0_2 implements f2.l1_2 {
    public final Context context;
    public final r0_2 audioSink;

    public v0_2(Context context, Handler handler, f2.z_2 listener) {
        this(context, null, null, handler, listener, null);
    }

    /**
     * Drops the codec factory, selector, handler and listener, where media3's renderer uses them
     * to decode and report events.
     */
    public v0_2(Context context, Object codecAdapterFactory, Object codecSelector, Handler handler, f2.z_2 listener, r0_2 audioSink) {
        this.context = context;
        this.audioSink = audioSink;
    }
}
