// Stand-in for Play services' StrictMode helper (obfuscated androidx.leanback.widget.d0_2): p runs the loader with
// disk reads allowed on this thread.
package androidx.leanback.widget;

import android.os.StrictMode;

import java.util.concurrent.Callable;

public class d0_2 {
    public static Object p(Callable<?> loader) throws Exception {
        StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskReads();
        try {
            return loader.call();
        } finally {
            StrictMode.setThreadPolicy(old);
        }
    }
}
