// Stand-in for a media3 software video renderer (the FFmpeg one, see app/render/ApplyTarget) under a renamed name; built but never run.
package renderer;

import android.os.Handler;

public class GpuVideoRenderer implements player.Renderer {
    public final Handler eventHandler;
    public final video.PlayerHolder listener;

    public GpuVideoRenderer(Handler eventHandler, video.PlayerHolder listener) {
        this.eventHandler = eventHandler;
        this.listener = listener;
    }
}
