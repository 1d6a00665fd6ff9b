// Stand-in for a media3 class under the name analytics.StringEvent (library internals reached only from merged classes; type only so far, members still to add).
package analytics;

public class StringEvent {
}
