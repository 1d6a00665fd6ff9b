// Stand-in for datatransport EventInternal: transport name and metadata. Its Builder is the R8-merged androidx.appcompat.widget.y_2.
package transport;

import java.util.HashMap;
import java.util.Map;

public class DeliveryEvent {
    public final String transportName;
    public final Map<String, String> metadata = new HashMap<>();

    public DeliveryEvent(String transportName) {
        this.transportName = transportName;
    }

    public androidx.appcompat.widget.y_2 toBuilder() {
        DeliveryEvent copy = new DeliveryEvent(transportName);
        copy.metadata.putAll(metadata);
        return new androidx.appcompat.widget.y_2(copy);
    }
}
