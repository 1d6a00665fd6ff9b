// Stand-in for a media3 class under the name analytics.EventCollector (library internals reached only from merged classes; type only so far, members still to add).
package analytics;

public class EventCollector {
}
