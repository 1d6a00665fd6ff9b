// Stand-in for androidx.media3.exoplayer.DefaultLoadControl.Builder under the name player.LoadControlBuilder.
package player;

public class LoadControlBuilder extends f2.f_2 {
    public LoadControlBuilder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
        b(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs);
        return this;
    }

    public LoadControlBuilder applyDefaults() {
        c();
        return this;
    }

    public LoadControlBuilder setTargetBufferBytes(int bytes) {
        // Writes k directly, without the already-built check that media3's builder makes.
        k = bytes;
        return this;
    }

    public LoadControl build() {
        return a();
    }
}
