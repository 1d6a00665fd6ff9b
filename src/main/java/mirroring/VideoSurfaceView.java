/*
 * GL surface view that draws player frames through a VideoRenderer built around a FrameRenderer.
 * setPlayer moves the frame listener and output surface from the old player to the new one.
 * Rotation and display-mode calls write into the FrameRenderer, and only the display-mode call
 * requests a redraw. Detaching from the window posts a dispatch task on the main handler.
 */
package mirroring;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.Surface;

import androidx.media3.exoplayer.ExoPlayer;

import app.render.ContextFactory;
import app.gl.VideoRenderer;
import app.render.WindowSurfaceFactory;
import app.media.DispatchRunnable;
import app.media.exoplayer.ExoPlayerImpl;

public final class VideoSurfaceView extends GLSurfaceView {

    public final Handler mainHandler;

    public Surface surface;

    public SurfaceTexture surfaceTexture;

    public ExoPlayer player;

    public final VideoRenderer renderer;

    public VideoSurfaceView(Context context, boolean debugTraceEnabled, FrameRenderer frameRenderer) {
        super(context);
        renderer = new VideoRenderer(this, frameRenderer);
        // The no-argument Handler binds to the constructing thread's looper, so the view must be
        // built on a thread that has one.
        mainHandler = new Handler();

        // OpenGL ES 2 with 8-bit RGBA and no depth or stencil buffer.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        setEGLContextFactory(new ContextFactory(this, debugTraceEnabled,2));
        setEGLWindowSurfaceFactory(new WindowSurfaceFactory(this, debugTraceEnabled,2));
        setRenderer(renderer);

        // Frames are drawn only after requestRender is called.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setPlayer(ExoPlayer player) {
        // Passing the player already set does nothing.
        if (player != this.player) {
            if (null != this.player) {
                if (null != surface) {
                    ExoPlayerImpl previousPlayer = (ExoPlayerImpl) this.player;
                    previousPlayer.verifyApplicationThread();
                    // Only clear the output if it is still this view's surface
                    if (surface == previousPlayer.videoOutputSurface) {
                        previousPlayer.clearVideoSurface();
                    }
                }
                ((ExoPlayerImpl) this.player).removeFrameListener(renderer);
            }
            this.player = player;
            if (null != this.player) {
                ((ExoPlayerImpl) this.player).addFrameListener(renderer);
                ((ExoPlayerImpl) this.player).setVideoOutputSurface(surface);
            }
        }
    }

    /**
     * Only the matrix changes and no render is requested, so the new angle appears on the next
     * frame drawn.
     */
    public void setRotation(double angle) {
        ((FrameRenderer) renderer.frameRenderer).setRotation(angle);
    }

    public void applyDisplayMode(int mode) {
        ((FrameRenderer) renderer.frameRenderer).rotation = mode;
        // Needed because the view renders only when dirty.
        requestRender();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mainHandler.post(new DispatchRunnable(25, this));
    }
}
