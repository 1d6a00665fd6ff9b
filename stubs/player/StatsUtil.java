// Stand-in for a media3 class under the name player.StatsUtil (library internals reached only from merged classes; type only so far, members still to add).
package player;

public class StatsUtil {
}
