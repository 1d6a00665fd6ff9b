// Stand-in for androidx.media3.common.VideoSize (analytics event payload) under a renamed name.
package player;

public class VideoDimensions extends common.VideoSize {
    public VideoDimensions(int width, int height) {
        super(width, height);
    }
}
