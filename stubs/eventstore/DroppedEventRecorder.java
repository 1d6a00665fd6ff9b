// Stand-in for datatransport ClientHealthMetricsStore.
package eventstore;

import metrics.DropReason;

public interface DroppedEventRecorder {
    void recordDroppedEvent(long count, DropReason reason, String logSource);
}
