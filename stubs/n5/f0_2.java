// Stand-in for androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy (obfuscated n5.f0_2), merged with
// the DLNA renderer state notifier t(id, value): it only keeps the last value per id and logs it. q = getFallbackSelectionFor
// (no fallback: locations are not excluded by this policy).
package n5;

import java.util.concurrent.ConcurrentHashMap;

public class f0_2 {
    public static final ConcurrentHashMap<Integer, String> states = new ConcurrentHashMap<>();

    public static void t(int id, String value) {
        states.put(id, value);
        android.util.Log.d("RendererNotifier", id + " " + value);
    }

    public l4.d_2 q(y2.g_2 fallbackOptions, a2.w_2 loadErrorInfo) {
        return null;
    }
}
