// Stand-in for datatransport PersistedEvent.
package eventstore;

import transport.DeliveryContext;
import transport.DeliveryEvent;

/**
 * Public fields here, where the library class has getters.
 */
public final class StoredEvent {
    public final long id;
    public final DeliveryContext context;
    public final DeliveryEvent event;

    public StoredEvent(long id, DeliveryContext context, DeliveryEvent event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
