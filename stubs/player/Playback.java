// Stand-in for androidx.media3.common.Player (the player handed to AnalyticsListener.onEvents) under a renamed name.
package player;

public class Playback {
    public final Object player;

    public Playback(Object player) {
        this.player = player;
    }
}
