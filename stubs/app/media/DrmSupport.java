// Stand-in for media3 util helpers gathered under the name app.media.DrmSupport: Log (log/logDebug/logInfo/warn/
// warnError/logError), BackgroundExecutor.get (getExecutor) and GlUtil.isProtectedContentExtensionSupported (isSupported).
package app.media;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DrmSupport {
    private static ExecutorService executor;

    public static synchronized Executor getExecutor() {
        if (executor == null) executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "ExoPlayer:BackgroundExecutor"));
        return executor;
    }

    public static boolean isSupported(Context context) throws DrmException {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == null || display == EGL14.EGL_NO_DISPLAY) throw new DrmException("no EGL display");
        String extensions = EGL14.eglQueryString(display, 0x3055 /* EGL_EXTENSIONS */);
        return extensions != null && extensions.contains("EGL_EXT_protected_content");
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warnError(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }

    public static void logError(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
