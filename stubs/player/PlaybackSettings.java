// Stand-in for androidx.media3.common.PlaybackParameters under a renamed name.
package player;

public class PlaybackSettings {
    public final float speed;
    public final float pitch;

    public PlaybackSettings(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
