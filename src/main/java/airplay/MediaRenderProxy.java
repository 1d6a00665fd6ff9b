package airplay;

import com.selvaro.RenderApplication;

/** Gives the engines the application context they are started and stopped with. */
public final class MediaRenderProxy {
    private static MediaRenderProxy instance;
    public final RenderApplication context;

    private MediaRenderProxy(RenderApplication context) {
        this.context = context;
    }

    public static synchronized MediaRenderProxy getInstance() {
        if (instance == null) instance = new MediaRenderProxy(RenderApplication.getInstance());
        return instance;
    }
}
