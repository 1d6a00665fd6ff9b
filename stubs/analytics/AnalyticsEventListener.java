// Stand-in for a media3 interface under the name analytics.AnalyticsEventListener (library internals reached only from merged classes; type only so far, members still to add).
package analytics;

public interface AnalyticsEventListener {
}
