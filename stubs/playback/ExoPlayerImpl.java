// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl under the name playback.ExoPlayerImpl (PlayerSurfaceView): same player as f2.e0_2.
package playback;

public class ExoPlayerImpl extends app.media.exoplayer.ExoPlayerImpl {
    public ExoPlayerImpl(Object mediaSourceFactory) {
        super(mediaSourceFactory);
    }
}
