// Stand-in for a media3 interface under the name player.PlayerListener (library internals reached only from merged classes; type only so far, members still to add).
package player;

public interface PlayerListener {
}
