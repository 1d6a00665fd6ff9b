// Stand-in for androidx.media3.common.util.Util (obfuscated app.media.a1_2): a = SDK_INT, A = getDrmUuid, N/O = inferContentType (uri / extension), k = constrainValue, V = msToUs.
package app.media;

import android.net.Uri;
import android.os.Build;

import java.util.Locale;
import java.util.UUID;

public final class a1_2 {
    public static final int a = Build.VERSION.SDK_INT;

    private a1_2() {}

    public static UUID A(String drmScheme) {
        switch (drmScheme.toLowerCase(Locale.ROOT)) {
            case "widevine": return UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
            case "playready": return UUID.fromString("9a04f079-9840-4286-ab92-e65be0885f95");
            case "clearkey": return UUID.fromString("e2719d58-a985-b3c9-781a-b030af78d30e");
            default:
                try {
                    return UUID.fromString(drmScheme);
                } catch (RuntimeException e) {
                    return null;
                }
        }
    }

    public static int N(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null && scheme.equalsIgnoreCase("rtsp")) return 3;
        String path = uri.getLastPathSegment();
        if (path == null) return 4;
        int dot = path.lastIndexOf('.');
        int type = dot < 0 ? 4 : O(path.substring(dot + 1));
        if (type != 4) return type;
        String p = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
        if (!p.matches(".*\\.isml?(/manifest(\\(.+\\))?)?")) return 4;
        return p.contains("format=mpd-time-csf") ? 0 : p.contains("format=m3u8-aapl") ? 2 : 1;
    }

    public static int O(String extension) {
        switch (extension.toLowerCase(Locale.ROOT)) {
            case "mpd": return 0;
            case "m3u8": return 2;
            case "ism":
            case "isml": return 1;
            default: return 4;
        }
    }

    public static long k(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    public static long V(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }
}
