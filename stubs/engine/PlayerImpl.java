// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl under the name engine.PlayerImpl: same player as f2.e0_2, with
// its context, internal playback thread and audio-session state.
package engine;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

public class PlayerImpl extends playback.ExoPlayerImpl {
    public Context context;
    public final PlayerInternals internalPlayer;
    public final app.media.ApplyTarget audioSessionTarget;

    public PlayerImpl(Object mediaSourceFactory) {
        super(mediaSourceFactory);
        HandlerThread thread = new HandlerThread("ExoPlayer:Playback");
        thread.start();
        internalPlayer = new PlayerInternals(thread.getLooper());
        Looper app = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        audioSessionTarget = new app.media.ApplyTarget(0, internalPlayer.handler, new app.media.HandlerHolder(new android.os.Handler(app)));
    }

    public void setVideoSurface(Surface surface) {
        O0(surface);
    }

    public void setVideoOutput(Object output) {
        // Unlike media3, which hands any video output object to its renderers, this stub ignores
        // an output that is neither null nor a Surface.
        if (output == null || output instanceof Surface) O0((Surface) output);
    }

    @Override
    public void F0() {
        super.F0();
        internalPlayer.handler.handler.getLooper().quitSafely();
    }
}
