/*
 * Renders video through OpenGL ES 2 into a view. It uses an 8-bit RGBA config with no depth or
 * stencil, and render mode 0, so frames are drawn only when requested. The renderer and handler
 * are made once in the constructor; the handler uses the looper of the thread that builds the
 * view. setPlayer moves the renderer and the current surface from the old player to the new one.
 * Detaching from the window posts follow-up work to that handler.
 */
package app.playback;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.Surface;

import androidx.media3.exoplayer.ExoPlayer;

import app.media.DispatchRunnable;

import playback.ExoPlayerImpl;

import app.render.ContextFactory;
import app.render.ControllerOptions;
import render.VideoSurfaceRenderer;
import app.render.WindowSurfaceFactory;

public final class PlayerSurfaceView extends GLSurfaceView {
    public final Handler handler;
    public ExoPlayer player;
    public final VideoSurfaceRenderer renderer;
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.handler.post(new DispatchRunnable(21, this));
    }

    /**
     * Passing the same player again does nothing. The old player loses the renderer, and u0 runs
     * only when this view's surface is the same object as the player's f0. The new player gets the
     * renderer and this view's surface, which may still be null.
     */
    public void setPlayer(ExoPlayer exoPlayer) {
        if (exoPlayer != this.player) {
            VideoSurfaceRenderer surfaceRenderer = this.renderer;
            if (this.player != null) {
                if (this.surface != null) {
                    ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl) this.player;
                    exoPlayerImpl.X0();
                    if (this.surface == exoPlayerImpl.f0) {
                        exoPlayerImpl.u0();
                    }
                }
                ((ExoPlayerImpl) this.player).t0(surfaceRenderer);
            }
            this.player = exoPlayer;
            if (exoPlayer != null) {
                ((ExoPlayerImpl) exoPlayer).M0(surfaceRenderer);
                ((ExoPlayerImpl) this.player).O0(this.surface);
            }
        }
    }

    public PlayerSurfaceView(Context context, boolean z, ControllerOptions controllerOptions) {
        super(context);
        this.renderer = new VideoSurfaceRenderer(this, controllerOptions);
        this.handler = new Handler();
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        setEGLContextFactory(new ContextFactory(this, z, 1));
        setEGLWindowSurfaceFactory(new WindowSurfaceFactory(this, z, 1));
        setRenderer(this.renderer);
        setRenderMode(0);
    }
}
