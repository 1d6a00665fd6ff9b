// Stand-in for androidx.media3.common.VideoSize under the name video.VideoSize.
package video;

public class VideoSize extends app.media.player.VideoSize {
    public VideoSize(int width, int height) {
        super(width, height);
    }
}
