// Stand-in for androidx.media3.exoplayer.video.VideoRendererEventListener under a renamed name; callbacks default to no-op.
package video;

public interface PlayerHolder {
    default void onVideoSizeChanged(x1.d1_2 videoSize) {}
}
