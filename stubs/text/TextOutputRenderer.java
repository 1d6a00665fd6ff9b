// Stand-in for androidx.media3.exoplayer.text.TextRenderer under a renamed name: keeps the output and its looper; no subtitles are decoded.
package text;

import android.os.Looper;

public class TextOutputRenderer implements player.Renderer {
    public final TextOutput output;
    public final Looper outputLooper;

    public TextOutputRenderer(TextOutput output, Looper outputLooper) {
        this.output = output;
        this.outputLooper = outputLooper;
    }
}
