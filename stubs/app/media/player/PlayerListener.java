// Stand-in for androidx.media3.common.Player.Listener under the name app.media.player.PlayerListener.
package app.media.player;

public interface PlayerListener extends x1.l0 {
    @Override
    default void onEvents(x1.n0_2 player, x1.k0_2 events) {
        onEvents((TimelineHolder) player, (PlayerEvents) events);
    }

    default void onEvents(TimelineHolder player, PlayerEvents events) {}
}
