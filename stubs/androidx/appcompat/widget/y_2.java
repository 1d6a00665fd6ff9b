// Stand-in for androidx.appcompat.widget.y_2, an R8-merged class: OkHttp's Request (built on the real okhttp3
// Request; field b = url) and media3's MediaCodecAdapter.Configuration (field d = format).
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
}
