// Stand-in for datatransport EventInternal. Its Builder is the R8-merged androidx.appcompat.widget.y_2.
package transport;

public class DeliveryEvent {
    public final String transportName;

    public DeliveryEvent(String transportName) {
        this.transportName = transportName;
    }

    public androidx.appcompat.widget.y_2 toBuilder() {
        throw new UnsupportedOperationException("EventInternal.Builder");
    }
}
