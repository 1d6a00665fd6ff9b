// Stand-in for a media3 class under the name player.SourceEntry (library internals reached only from merged classes; type only so far, members still to add).
package player;

public class SourceEntry {
}
