// Stand-in for the media3 ExoPlayerImpl video-output listener of the GL demo's surface controller: player = the player it feeds.
package engine;

public class HostCallback {
    public final PlayerImpl player;

    public HostCallback(PlayerImpl player) {
        this.player = player;
    }
}
