// Stand-in for datatransport Logging.
package w6;

import android.util.Log;

public final class b_2 {
    /**
     * Always logs; the library first checks Log.isLoggable.
     */
    public static void f(Object arg, String tag, String format) {
        Log.d("TransportRuntime." + tag, String.format(format, arg));
    }
}
