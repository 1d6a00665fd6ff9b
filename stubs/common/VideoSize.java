// Stand-in for androidx.media3.common.VideoSize under the name common.VideoSize.
package common;

public class VideoSize extends video.VideoSize {
    public VideoSize(int width, int height) {
        super(width, height);
    }
}
