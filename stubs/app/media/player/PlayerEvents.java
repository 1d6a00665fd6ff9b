// Stand-in for androidx.media3.common.Player.Events under the name app.media.player.PlayerEvents: contains(event id).
package app.media.player;

public class PlayerEvents {
    public final int[] events;

    public PlayerEvents(int... events) {
        this.events = events;
    }

    public boolean contains(int event) {
        for (int e : events) if (e == event) return true;
        return false;
    }

    @Override
    public String toString() {
        return java.util.Arrays.toString(events);
    }
}
