// Stand-in for androidx.media3.exoplayer.ExoPlayerImplInternal under a renamed name: its playback-thread handler and sleep flag.
package engine;

import android.os.Looper;

public class PlayerInternals {
    public final app.media.HandlerHolder handler;
    public volatile boolean sleeping;

    public PlayerInternals(Looper looper) {
        this.handler = new app.media.HandlerHolder(new android.os.Handler(looper));
    }
}
