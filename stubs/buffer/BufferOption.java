// Stand-in for androidx.media3.exoplayer.analytics.PlayerId under a renamed name (DEFAULT = UNSET): key names the player in the load control's per-player map.
package buffer;

public final class BufferOption {
    public static final BufferOption DEFAULT = new BufferOption("");

    public final String key;

    public BufferOption(String key) {
        this.key = key;
    }
}
