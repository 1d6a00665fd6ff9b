// Stand-in for the media3 video sink listener holder (VideoFrameRenderControl listener) under a renamed name.
package video;

public class VideoOutputHolder {
    public final PlayerHolder listener;

    public VideoOutputHolder(PlayerHolder listener) {
        this.listener = listener;
    }
}
