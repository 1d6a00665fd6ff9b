// Stand-in for a media3 video renderer (MediaCodecVideoRenderer) under the name video.TextRenderer; built but never run.
package video;

import android.content.Context;
import android.os.Handler;

public class TextRenderer implements player.Renderer {
    public final Context context;
    public final Handler eventHandler;
    public final PlayerHolder listener;

    public TextRenderer(Context context, Handler eventHandler, PlayerHolder listener) {
        this.context = context;
        this.eventHandler = eventHandler;
        this.listener = listener;
    }
}
