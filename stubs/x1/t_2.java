// Stand-in for androidx.media3.common.MediaItem.LocalConfiguration (obfuscated x1.t_2): a = uri, b = mimeType, c = drmConfiguration.
package x1;

import android.net.Uri;

import java.util.List;

public class t_2 {
    public final Uri a;
    public final String b;
    public final r_2 c;
    public final List e;
    public final List g;

    /**
     * Drops ads, cache key and image duration, which media3 keeps.
     */
    public t_2(Uri uri, String mimeType, r_2 drm, Object ads, List streamKeys, String customCacheKey, List subtitles, long imageDurationMs) {
        this.a = uri;
        this.b = mimeType;
        this.c = drm;
        this.e = streamKeys;
        this.g = subtitles;
    }
}
