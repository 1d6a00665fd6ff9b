// Stand-in for androidx.media3.common.VideoSize under the name common.FrameSize.
package common;

public class FrameSize extends common.VideoSize {
    public FrameSize(int width, int height) {
        super(width, height);
    }
}
