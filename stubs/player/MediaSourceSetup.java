// Stand-in for androidx.media3.exoplayer.source.DefaultMediaSourceFactory under the name player.MediaSourceSetup.
package player;

import android.content.Context;

public class MediaSourceSetup {
    public final Context context;
    public Object mediaSourceFactory;

    public MediaSourceSetup(Context context) {
        this.context = context;
    }
}
