// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl under the name player.PlayerEngine: same player as f2.e0_2.
package player;

import android.view.Surface;

public class PlayerEngine extends engine.PlayerImpl {
    public common.FrameSize frameSize = (common.FrameSize) w0;

    public PlayerEngine(Object mediaSourceFactory) {
        super(mediaSourceFactory);
    }

    public void attachSurface(Surface surface) {
        O0(surface);
    }

    public void replaceSurface(Surface surface) {
        O0(surface);
    }
}
