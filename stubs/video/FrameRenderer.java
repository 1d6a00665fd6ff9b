// Stand-in for a media3 class under the name video.FrameRenderer (library internals reached only from merged classes; type only so far, members still to add).
package video;

public class FrameRenderer {
}
