/*
 * Creates and destroys the EGL window surfaces of a GLSurfaceView, so that the view's EGL setup
 * gets a protected-content surface when secure is set and a plain window surface otherwise.
 */
package app.render;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/** EGL window surface of a video GL view, protected when the content is DRM-secured. */
public final class WindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {
    public final GLSurfaceView view;
    public final boolean secure;
    public final int version;

    public WindowSurfaceFactory(GLSurfaceView view, boolean secure, int version) {
        this.view = view;
        this.secure = secure;
        this.version = version;
    }

    @Override
    public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
        // When secure, the attribute list asks for protected content with the value 1 and then
        // ends with EGL_NONE. Otherwise it holds only the EGL_NONE terminator, which gives a
        // default window surface. The list must end with EGL_NONE, because EGL reads attribute
        // pairs until it reaches it.
        int[] attributes = secure
                ? new int[]{ContextFactory.EGL_PROTECTED_CONTENT_EXT, 1, EGL10.EGL_NONE}
                : new int[]{EGL10.EGL_NONE};
        return egl.eglCreateWindowSurface(display, config, nativeWindow, attributes);
    }

    @Override
    public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
        // Only the surface is destroyed here. The display and the context are left to the
        // GLSurfaceView's own EGL handling.
        egl.eglDestroySurface(display, surface);
    }
}
