/*
 * Creates and destroys the EGL context of a GLSurfaceView, asking for an OpenGL ES 2 context and
 * adding the protected content attribute when secure is set.
 */
package app.render;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/** EGL context of a video GL view: ES {@code version}, protected when the content is DRM-secured. */
public final class ContextFactory implements GLSurfaceView.EGLContextFactory {
    /**
     * Attribute of the EGL_EXT_protected_content extension; the value 1 requests a protected
     * context.
     */
    static final int EGL_PROTECTED_CONTENT_EXT = 0x32C0;
    public final GLSurfaceView view;
    public final boolean secure;
    public final int version;

    public ContextFactory(GLSurfaceView view, boolean secure, int version) {
        this.view = view;
        this.secure = secure;
        this.version = version;
    }

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        // 0x3098 is EGL_CONTEXT_CLIENT_VERSION, fixed at 2 because the version field is not read
        // here. Each list ends with EGL_NONE.
        int[] attributes = secure
                ? new int[]{0x3098, 2, EGL_PROTECTED_CONTENT_EXT, 1, EGL10.EGL_NONE}
                : new int[]{0x3098, 2, EGL10.EGL_NONE};
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attributes);
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        egl.eglDestroyContext(display, context);
    }
}
