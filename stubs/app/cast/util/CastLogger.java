// Stand-in for play-services-cast's internal Logger (copy named app.cast.util.CastLogger): debug = formatted log line.
package app.cast.util;

import android.util.Log;

public class CastLogger {
    public final String tag;

    public CastLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
