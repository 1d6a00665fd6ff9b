// Stand-in for a media3 class under the name engine.PendingMessage (library internals reached only from merged classes; type only so far, members still to add).
package engine;

public class PendingMessage {
}
