// Stand-in for media3 string/log helpers (obfuscated androidx.media3.session.g_2): u = log an exception with a message prefix.
package androidx.media3.session;

import android.util.Log;

public class g_2 {
    public static void u(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        Log.w(tag, sb.toString());
    }
}
