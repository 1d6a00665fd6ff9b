// Stand-in for the media3 VideoFrameReleaseHelper frame counter under a renamed name.
package video;

public class FrameRenderer {
    public int pendingFrameCount;
}
