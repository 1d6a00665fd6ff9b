// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl under the name player.ExoPlayerImpl (mirroring): the class every
// builder creates, so one player object answers to all of its names.
package player;

public class ExoPlayerImpl extends PlayerEngine {
    public ExoPlayerImpl(Object mediaSourceFactory) {
        super(mediaSourceFactory);
    }
}
