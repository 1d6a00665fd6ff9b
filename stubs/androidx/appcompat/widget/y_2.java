// Stand-in for androidx.appcompat.widget.y_2, an R8-merged class: media3's MediaCodecAdapter.Configuration
// (field d = format) and datatransport's EventInternal.Builder (a = addMetadata, d() = build).
package androidx.appcompat.widget;

public final class y_2 {
    public Object b;
    public Object d;

    public y_2(transport.DeliveryEvent event) {
        b = event;
    }

    /** addMetadata */
    public y_2 a(String name, String value) {
        ((transport.DeliveryEvent) b).metadata.put(name, value);
        return this;
    }

    /** build */
    public transport.DeliveryEvent d() {
        return (transport.DeliveryEvent) b;
    }
}
