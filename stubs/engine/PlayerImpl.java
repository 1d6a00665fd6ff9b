// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl under the name engine.PlayerImpl: same player as f2.e0_2.
package engine;

import android.view.Surface;

public class PlayerImpl extends playback.ExoPlayerImpl {
    public PlayerImpl(Object mediaSourceFactory) {
        super(mediaSourceFactory);
    }

    public void setVideoSurface(Surface surface) {
        O0(surface);
    }
}
