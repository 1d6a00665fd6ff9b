package render;

import android.opengl.GLSurfaceView;

import app.gl.VideoRenderer;
import app.render.ControllerOptions;

/** The GL video renderer of the cast and DLNA video views. */
public final class VideoSurfaceRenderer extends VideoRenderer {
    public VideoSurfaceRenderer(GLSurfaceView view, ControllerOptions options) {
        super(view, options);
    }
}
