// Stand-in for androidx.media3.common.MediaItem (obfuscated x1.y_2): b = localConfiguration; a(Uri)/b(String) = fromUri.
package x1;

import android.net.Uri;

import java.util.Collections;

public class y_2 {
    public final String a;
    public final t_2 b;
    public final q_2 c;
    public final s_2 d;
    public final b0_2 e;
    public final u_2 f;

    public y_2(String mediaId, q_2 clipping, t_2 localConfiguration, s_2 liveConfiguration, b0_2 metadata, u_2 requestMetadata) {
        this.a = mediaId;
        this.b = localConfiguration;
        this.c = clipping;
        this.d = liveConfiguration;
        this.e = metadata;
        this.f = requestMetadata;
    }

    /**
     * Always builds a local configuration, even for a null Uri, where media3 leaves it null.
     */
    public static y_2 a(Uri uri) {
        return new y_2("", new q_2(new o()), new t_2(uri, null, null, null, Collections.emptyList(), null, Collections.emptyList(), -9223372036854775807L),
                new s_2(new j2.u_2()), b0_2.J, u_2.d);
    }

    public static y_2 b(String uri) {
        return a(Uri.parse(uri));
    }
}
