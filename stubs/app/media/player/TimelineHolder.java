// Stand-in for androidx.media3.common.Player under the name app.media.player.TimelineHolder (the player handed to onEvents).
package app.media.player;

public interface TimelineHolder {
    common.VideoSize getVideoSize();
}
