// Stand-in for androidx.media3.datasource.DataSpec (obfuscated c2.l_2): a = uri, e = position, f = length, g = key, h = flags, i = headers.
package c2;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

public class l_2 {
    public final Uri a;
    public final long e;
    public final long f;
    public final String g;
    public final int h;
    public final Map<String, String> i;

    public l_2(Uri uri) {
        this(uri, 0, -1, null, 0, Collections.emptyMap());
    }

    public l_2(Uri uri, long position, long length) {
        this(uri, position, length, null, 0, Collections.emptyMap());
    }

    public l_2(Uri uri, long position, long length, String key, int flags, Map<String, String> headers) {
        this.a = uri;
        this.e = position;
        this.f = length;
        this.g = key;
        this.h = flags;
        this.i = headers;
    }

    @Override
    public String toString() {
        // Omits the HTTP method, key and flags that media3's DataSpec prints.
        return "DataSpec[" + a + ", " + e + ", " + f + "]";
    }
}
