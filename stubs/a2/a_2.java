// Stand-in for media3 GlUtil/Log helpers (obfuscated a2.a_2): g = Log.i, i = Log.e with a throwable, s = isProtectedContentExtensionSupported.
package a2;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;

public final class a_2 {
    private a_2() {}

    public static void g(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void i(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }

    /**
     * Ignores context and turns any error into false; media3's version also checks the SDK level
     * first.
     */
    public static boolean s(Context context) throws p_2 {
        try {
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            String extensions = display == null ? null : EGL14.eglQueryString(display, 0x3055);
            return extensions != null && extensions.contains("EGL_EXT_protected_content");
        } catch (Throwable noEgl) {
            return false;
        }
    }
}
