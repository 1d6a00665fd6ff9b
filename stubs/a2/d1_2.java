// Stand-in for androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher (obfuscated a2.d1_2):
// e = handler, f = listener; u = videoSizeChanged, r = renderedFirstFrame, k = disabled (posted only when a handler exists).
// i() (merged: DataSource.Factory.createDataSource) builds a data source from f when it is a c2.g_2.
package a2;

import android.os.Handler;

public class d1_2 {
    public final Object e;
    public final Object f;

    public d1_2(Handler handler, Object listener) {
        this.e = handler;
        this.f = listener;
    }

    public void u(Object videoSize) {
    }

    public void r(Object output) {
    }

    public void k(Object counters) {
    }

    public c2.h i() {
        return ((c2.g_2) f).i();
    }
}
