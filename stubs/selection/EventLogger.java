// Stand-in for a media3 class under the name selection.EventLogger (library internals reached only from merged classes; type only so far, members still to add).
package selection;

public class EventLogger {
}
