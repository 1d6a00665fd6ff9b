/*
 * GLSurfaceView that draws the player's video through VideoSurfaceRenderer on demand. It uses
 * 8-bit RGBA with no depth or stencil, and its context and window surface factories both get the
 * secure flag. setPlayer moves the renderer and surface from the old player to the new one, and
 * detaching posts a follow-up task to the view's handler.
 */
package app.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.Surface;

import androidx.media3.exoplayer.ExoPlayer;

import app.media.DispatchRunnable;

import f2.e0_2;

import render.VideoSurfaceRenderer;

/** GL video view of the DLNA video screen; the same surface handling as PlayerSurfaceView. */
public final class PlayerLayout extends GLSurfaceView {
    public final Handler handler;
    public final VideoSurfaceRenderer renderer;
    public ExoPlayer player;
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public PlayerLayout(Context context, boolean secure, ControllerOptions options) {
        super(context);
        renderer = new VideoSurfaceRenderer(this, options);
        // Bound to the looper of the thread that constructs the view.
        handler = new Handler();
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        setEGLContextFactory(new ContextFactory(this, secure, 1));
        setEGLWindowSurfaceFactory(new WindowSurfaceFactory(this, secure, 1));
        setRenderer(renderer);
        // Draws a frame only when a render is requested, not continuously.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setPlayer(ExoPlayer newPlayer) {
        // The same player gives a no-op, so the renderer is not detached and attached again.
        if (newPlayer == player) return;
        if (player != null) {
            e0_2 old = (e0_2) player;
            // When a surface is set, X0 is called on the old player, and u0 only while the old
            // player's f0 still holds this view's surface; t0 then gets the renderer.
            if (surface != null) {
                old.X0();
                if (surface == old.f0) old.u0();
            }
            old.t0(renderer);
        }
        player = newPlayer;
        if (newPlayer != null) {
            ((e0_2) newPlayer).M0(renderer);
            ((e0_2) newPlayer).O0(surface);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The task runs after super's teardown, on a later pass of the handler's looper.
        handler.post(new DispatchRunnable(9, this));
    }
}
