// Stand-in for a media3 class under the name analytics.PlaybackAnalyticsCollector (library internals reached only from merged classes; type only so far, members still to add).
package analytics;

public class PlaybackAnalyticsCollector {
}
