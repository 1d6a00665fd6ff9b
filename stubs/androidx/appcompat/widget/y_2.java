// Stand-in for androidx.appcompat.widget.y_2, an R8-merged class: OkHttp's Request (built on the real okhttp3
// Request; field b = url) and media3's MediaCodecAdapter.Configuration (field d = format)
// and datatransport's EventInternal.Builder (a = addMetadata, d() = build).
package androidx.appcompat.widget;

import com.google.android.gms.internal.cast.j7;
import net.HttpUrl;
import okhttp3.Request;

public final class y_2 {
    public Object b;
    public Object d;
    public Request request;

    public y_2(j7 builder) {
        b = builder.b;
        request = builder.url(((HttpUrl) b).url).build();
    }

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
