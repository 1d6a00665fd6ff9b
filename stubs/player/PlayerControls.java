// Stand-in for media3 FlvExtractor's TagPayloadReader (renamed player.PlayerControls): keeps the track output it writes to.
package player;

public abstract class PlayerControls {
    public final Object output;

    public PlayerControls(Object output) {
        this.output = output;
    }
}
