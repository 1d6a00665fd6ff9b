// Stand-in for datatransport Uploader: its event store and dropped-event recorder.
package scheduling;

import eventstore.DroppedEventRecorder;

public class EventUploader {
    public final Object eventStore;
    public final DroppedEventRecorder droppedEventRecorder;

    public EventUploader(Object eventStore, DroppedEventRecorder recorder) {
        this.eventStore = eventStore;
        droppedEventRecorder = recorder;
    }
}
