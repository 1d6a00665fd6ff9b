// Stand-in for androidx.media3.common.FlagSet under a renamed name.
package player;

public class EventFlags extends app.media.player.PlayerEvents {
    public EventFlags(int... flags) {
        super(flags);
    }
}
