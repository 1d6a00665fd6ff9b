/*
 * Renders decoded video with OpenGL ES 2. Surface creation builds a shader program and an external
 * OES texture, wraps the texture in a SurfaceTexture, and posts it to the main thread for a
 * SwitchRunnable to attach. Each frame callback sets a flag and requests a render, and onDrawFrame
 * then latches the newest image and its transform. It draws a full-screen quad, multiplied by the
 * FrameRenderer's matrix when one is given.
 */
package app.gl;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import airplay.MirrorSessionStore;
import app.media.SwitchRunnable;
import app.playback.PlayerSurfaceView;
import app.render.PlayerLayout;
import mirroring.FrameRenderer;
import mirroring.VideoSurfaceView;

/**
 * GL renderer of a video view: decodes into an external texture whose SurfaceTexture is handed to
 * the view on the main thread, and draws each new frame on a full-screen quad, rotated by the
 * FrameRenderer's matrix when there is one. The first surface of a mirroring view asks the
 * mirroring screen to start playing its session.
 */
public class VideoRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    /**
     * uRot transforms positions and uTex, the SurfaceTexture's transform, maps texture
     * coordinates. The fragment shader samples an external texture, which needs the extension
     * line.
     */
    private static final String VERTEX = "attribute vec4 aPos;attribute vec4 aTex;uniform mat4 uTex;uniform mat4 uRot;"
            + "varying vec2 vTex;void main(){gl_Position=uRot*aPos;vTex=(uTex*aTex).xy;}";
    private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;"
            + "uniform samplerExternalOES sTex;varying vec2 vTex;void main(){gl_FragColor=texture2D(sTex,vTex);}";
    /**
     * Four vertices of x, y, s, t in triangle-strip order. Corners (-1,-1), (1,-1), (-1,1) and
     * (1,1) map to texture (0,0), (1,0), (0,1) and (1,1).
     */
    private static final float[] QUAD = {-1, -1, 0, 0, 1, -1, 1, 0, -1, 1, 0, 1, 1, 1, 1, 1};
    private static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public final GLSurfaceView view;
    public final Object frameRenderer;
    /**
     * Shared by onFrameAvailable and onDrawFrame, which may run on different threads.
     */
    private final AtomicBoolean frameAvailable = new AtomicBoolean();
    private final float[] texMatrix = new float[16];
    /**
     * The buffer is direct and in native byte order because GL reads vertex data from native
     * memory.
     */
    private final FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD);
    private SurfaceTexture surfaceTexture;
    private boolean playRequested;
    private int program;
    private int texture;

    public VideoRenderer(GLSurfaceView view, Object frameRenderer) {
        this.view = view;
        this.frameRenderer = frameRenderer;
        // Starts as identity, so draws before the first frame use plain coordinates.
        System.arraycopy(IDENTITY, 0, texMatrix, 0, 16);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        texture = ids[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Gives the FrameRenderer the texture id.
        if (frameRenderer instanceof FrameRenderer) ((FrameRenderer) frameRenderer).textureHandle[0] = texture;
        final SurfaceTexture created = new SurfaceTexture(texture);
        created.setOnFrameAvailableListener(this);
        surfaceTexture = created;
        // The handoff is posted because view work belongs on the main thread, not the GL thread.
        view.post(() -> onSurfaceTextureAvailable(created));
    }

    /** Main thread: hands the new SurfaceTexture to the view (which attaches it to its player). */
    public void onSurfaceTextureAvailable(SurfaceTexture created) {
        // The SwitchRunnable kind is chosen by the view's class; other views get -1.
        int kind = view instanceof PlayerSurfaceView ? 26 : view instanceof PlayerLayout ? 11 : -1;
        new SwitchRunnable(kind, view, created).run();
        // playRequested sends the play broadcast only once per renderer, even if the surface is
        // created again.
        if (view instanceof VideoSurfaceView && !playRequested) {
            playRequested = true;
            view.getContext().sendBroadcast(new Intent(MirrorSessionStore.ACTION_PLAY).setPackage(view.getContext().getPackageName()));
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        frameAvailable.set(true);
        view.requestRender();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // compareAndSet reads and clears the flag in one step. A frame arriving during the update
        // therefore sets it again and gets its own redraw, and with no new frame the last image is
        // drawn again.
        if (frameAvailable.compareAndSet(true, false)) {
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(texMatrix);
        }
        float[] rotation = IDENTITY;
        if (frameRenderer instanceof FrameRenderer) {
            FrameRenderer fr = (FrameRenderer) frameRenderer;
            fr.matrixLock.readLock().lock();
            try {
                // The matrix is copied under the read lock, so a writer cannot change it during
                // upload.
                rotation = fr.transformMatrix.clone();
            } finally {
                fr.matrixLock.readLock().unlock();
            }
        }
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        int pos = GLES20.glGetAttribLocation(program, "aPos");
        int tex = GLES20.glGetAttribLocation(program, "aTex");
        quad.position(0);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, quad);
        // An offset of two floats starts the texture coordinates; the 16-byte stride skips each
        // vertex's position pair.
        quad.position(2);
        GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glEnableVertexAttribArray(tex);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTex"), 1, false, texMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uRot"), 1, false, rotation, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private static int shader(int type, String source) {
        int id = GLES20.glCreateShader(type);
        GLES20.glShaderSource(id, source);
        GLES20.glCompileShader(id);
        return id;
    }
}
