// Stand-in for androidx.media3.common.VideoSize under the name app.media.player.VideoSize.
package app.media.player;

public class VideoSize extends x1.d1_2 {
    public VideoSize(int width, int height) {
        super(width, height);
    }
}
