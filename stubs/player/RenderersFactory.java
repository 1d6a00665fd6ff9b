// Stand-in for androidx.media3.exoplayer.RenderersFactory under the name player.RenderersFactory.
package player;

import android.os.Handler;

public interface RenderersFactory {
    Renderer[] createRenderers(Handler eventHandler, video.PlayerHolder videoListener, audio.AudioSink audioSink,
            text.TextOutput textOutput, metadata.MetadataOutput metadataOutput);
}
