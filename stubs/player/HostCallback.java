// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl.ComponentListener under a renamed name: player = its owner.
package player;

public class HostCallback {
    public final PlayerEngine player;

    public HostCallback(PlayerEngine player) {
        this.player = player;
    }
}
