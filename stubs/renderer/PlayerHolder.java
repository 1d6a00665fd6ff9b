// Stand-in for androidx.media3.exoplayer.video.VideoRendererEventListener under a renamed name; callbacks default to no-op.
package renderer;

public interface PlayerHolder {
    default void onVideoEnabled(f2.c_2 counters) {}

    default void onVideoEvent(long elapsedRealtimeMs, Object event) {}
}
