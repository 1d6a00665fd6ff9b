// Stand-in for androidx.media3.exoplayer.video.MediaCodecVideoRenderer (obfuscated b3.n_2); no decoding or drawing.
package b3;

import android.content.Context;
import android.os.Handler;

public class n_2 implements f2.l1_2 {
    public n_2(Context context, Handler handler, f2.z_2 listener) {
    }
}
