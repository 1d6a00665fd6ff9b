// Stand-in for androidx.media3.exoplayer.audio.DefaultAudioSink.Builder (obfuscated h2.o0): c = audio processor chain, a = build.
package h2;

import android.content.Context;

public class o0 {
    public final Context context;
    public Object c;

    public o0(Context context) {
        this.context = context;
    }

    public r0_2 a() {
        return new r0_2(this);
    }
}
