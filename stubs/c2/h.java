// Stand-in for androidx.media3.datasource.DataSource (obfuscated c2.h): u = open, t = getResponseHeaders, x = addTransferListener.
package c2;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public interface h extends x1.h, upstream.DataSource {
    long u(l_2 dataSpec) throws IOException;

    Uri getUri();

    void close() throws IOException;

    default Map t() {
        return Collections.emptyMap();
    }

    void x(c0_2 transferListener);
}
