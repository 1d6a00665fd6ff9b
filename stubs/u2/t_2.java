// Stand-in for androidx.media3.exoplayer.source.LoadEventInfo (obfuscated u2.t_2): c uri, e load duration ms, g bytes loaded.
package u2;

import android.net.Uri;

public class t_2 {
    public final long a;
    public final Uri c;
    public final long e;
    public final long g;

    public t_2(long loadTaskId, Uri uri, long loadDurationMs, long bytesLoaded) {
        this.a = loadTaskId;
        this.c = uri;
        this.e = loadDurationMs;
        this.g = bytesLoaded;
    }
}
