/*
 * Holds the EGL display, context and surface, the GL program and three plane textures used to draw
 * YUV frames. Each plane is uploaded as a single-channel luminance texture. The fragment shader
 * adds uColorOffset to the sampled Y, U and V values and multiplies the sum by uColorMatrix to get
 * RGB. setupProgram needs a current context before any drawing. ensureTexture creates a plane
 * texture only once, and uploadPlane reuses it while the plane size stays the same. release tears
 * down the GL and EGL state and zeroes the ids and sizes, so the next setup starts from nothing.
 */
package app.render;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/** EGL window and GL program that draw a YUV420P frame from three luminance textures. */
public final class YuvRenderer {
    // Triangle strip; each vertex is x, y, z, w, s, t, 0, 1.
    public static final float[] VERTEX_DATA = {
            -1f, -1f, 0f, 1f, 0f, 1f, 0f, 1f,
            1f, -1f, 0f, 1f, 1f, 1f, 0f, 1f,
            -1f, 1f, 0f, 1f, 0f, 0f, 0f, 1f,
            1f, 1f, 0f, 1f, 1f, 0f, 0f, 1f};
    /**
     * Identity 4x4 matrix for uMvp, so the quad's clip-space corners pass through unchanged and
     * cover the whole viewport.
     */
    public static final float[] MVP_MATRIX = {1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f};
    /**
     * Only the s,t part of aTexCoord reaches the fragment shader. VERTEX_DATA gives t=1 at y=-1,
     * so texture row 0, the first row uploaded, lands at the top of the screen.
     */
    private static final String VERTEX_SHADER = "attribute vec4 aPosition;attribute vec4 aTexCoord;uniform mat4 uMvp;"
            + "varying vec2 vTex;void main(){gl_Position=uMvp*aPosition;vTex=aTexCoord.xy;}";
    /**
     * The V-plane sampler is named vTex2 because vTex is already the varying. A GL_LUMINANCE
     * texture returns its byte in r, g and b, so reading .r gives each plane's sample.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;varying vec2 vTex;"
            + "uniform sampler2D yTex;uniform sampler2D uTex;uniform sampler2D vTex2;uniform mat3 uColorMatrix;uniform vec3 uColorOffset;"
            + "void main(){vec3 yuv=vec3(texture2D(yTex,vTex).r,texture2D(uTex,vTex).r,texture2D(vTex2,vTex).r)+uColorOffset;"
            + "gl_FragColor=vec4(uColorMatrix*yuv,1.0);}";

    /**
     * The handles start as the EGL_NO_* sentinels. release compares against these sentinels to
     * decide what it must destroy.
     */
    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLConfig eglConfig;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public boolean ready;
    public int program;
    public int positionHandle, texCoordHandle, mvpMatrixHandle;
    public int yTextureHandle, uTextureHandle, vTextureHandle, colorMatrixHandle, colorOffsetHandle;
    public int yTextureId, uTextureId, vTextureId;
    /**
     * Plane sizes from the last upload. uploadPlane compares them with the new size to choose
     * between reallocating and updating in place. release zeroes them, so the first upload after a
     * release always reallocates.
     */
    public int lumaWidth, lumaHeight, chromaWidth, chromaHeight;
    public FloatBuffer vertexBuffer;
    /**
     * Nine floats for the shader's mat3 uColorMatrix, and, on the next line, three for its vec3
     * uColorOffset.
     */
    public final float[] colorMatrix = new float[9];
    public final float[] colorOffset = new float[3];
    public long startTimeNs, lastSwapTimeNs;
    /**
     * The minimum starts at Long.MAX_VALUE and the maximum at 0, so the first measured swap
     * interval replaces both.
     */
    public long minSwapIntervalUs = Long.MAX_VALUE, maxSwapIntervalUs;
    public boolean presentationTimeErrorLogged;

    /**
     * Returns the shader name, or 0 after deleting a shader that failed to compile. GL never hands
     * out 0 as a shader name, so callers can test for 0.
     */
    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] ok = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, ok, 0);
        if (ok[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Builds the program in the current context; false if it does not compile or link. */
    public boolean setupProgram() {
        int vs = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fs = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        // Both stages must compile before a program is created. A failure on either side returns
        // false.
        if (vs == 0 || fs == 0) return false;
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        int[] ok = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, ok, 0);
        // On a link failure, program keeps its id, so release still deletes it.
        if (ok[0] == 0) return false;
        // Locations are looked up once after linking and cached in the handle fields. GL returns
        // -1 for a name that is not an active attribute or uniform.
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMvp");
        yTextureHandle = GLES20.glGetUniformLocation(program, "yTex");
        uTextureHandle = GLES20.glGetUniformLocation(program, "uTex");
        vTextureHandle = GLES20.glGetUniformLocation(program, "vTex2");
        colorMatrixHandle = GLES20.glGetUniformLocation(program, "uColorMatrix");
        colorOffsetHandle = GLES20.glGetUniformLocation(program, "uColorOffset");
        return true;
    }

    /** Returns id, or a new linear, edge-clamped texture when id is 0. */
    public static int ensureTexture(int id) {
        // 0 is the "no texture yet" value, because glGenTextures never returns 0. A nonzero id is
        // returned unchanged, with no GL call made.
        if (id != 0) return id;
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex[0]);
        // Linear filtering with clamp-to-edge wrapping and no mipmaps. In OpenGL ES 2.0 this
        // combination is what lets non-power-of-two planes, such as chroma planes of odd size, be
        // sampled.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return tex[0];
    }

    /** Uploads one plane; the texture is reallocated only when its size changed. */
    public static void uploadPlane(int id, int oldWidth, int oldHeight, int width, int height, ByteBuffer data) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
        // For example, going from a 1280x720 luma plane to 1920x1080 reallocates the texture with
        // glTexImage2D, while later frames of the same size use glTexSubImage2D. In both cases
        // data must hold width*height bytes.
        if (oldWidth != width || oldHeight != height) {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        } else {
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        }
    }

    /** Frees the GL objects and the EGL window; the next frame sets them up again. */
    public void release() {
        ready = false;
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // Textures and programs can be deleted only while a context is current, so the context
            // is made current on its surface first. If that fails, the deletes are skipped and
            // destroying the context frees those objects.
            if (eglContext != EGL14.EGL_NO_CONTEXT && eglSurface != EGL14.EGL_NO_SURFACE
                    && EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                GLES20.glDeleteTextures(3, new int[]{yTextureId, uTextureId, vTextureId}, 0);
                if (program != 0) GLES20.glDeleteProgram(program);
            }
            // Unbinds everything before destroying, because EGL defers destroying a surface or
            // context that is still current.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (eglSurface != EGL14.EGL_NO_SURFACE) EGL14.eglDestroySurface(eglDisplay, eglSurface);
            if (eglContext != EGL14.EGL_NO_CONTEXT) EGL14.eglDestroyContext(eglDisplay, eglContext);
            EGL14.eglTerminate(eglDisplay);
        }
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
        // Zeroing the ids makes ensureTexture create new textures on the next setup.
        program = yTextureId = uTextureId = vTextureId = 0;
        lumaWidth = lumaHeight = chromaWidth = chromaHeight = 0;
    }
}
