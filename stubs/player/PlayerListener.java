// Stand-in for androidx.media3.common.Player.Listener under the name player.PlayerListener.
package player;

public interface PlayerListener extends x1.l0 {
}
