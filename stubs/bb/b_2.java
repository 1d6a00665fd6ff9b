// Stand-in for a second media3 audio renderer (obfuscated bb.b_2, likely the FFmpeg one): keeps its audio sink; no decoding.
package bb;

import android.os.Handler;

public class b_2 implements f2.l1_2 {
    public final Object audioSink;

    public b_2(Handler handler, f2.z_2 listener, Object audioSink) {
        this.audioSink = audioSink;
    }
}
