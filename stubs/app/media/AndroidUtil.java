// Stand-in for androidx.media3.common.util.Util.SDK_INT under a renamed name.
package app.media;

import android.os.Build;

public final class AndroidUtil {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private AndroidUtil() {}
}
