// Stand-in for androidx.media3.exoplayer.RenderersFactory (obfuscated f2.o1_2): b = createRenderers.
package f2;

import android.os.Handler;

public interface o1_2 {
    l1_2[] b(Handler eventHandler, z_2 video, z_2 audio, z_2 text, z_2 metadata);
}
