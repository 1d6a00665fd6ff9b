// Stand-in for a media3 class under the name video.TextRenderer (library internals reached only from merged classes; type only so far, members still to add).
package video;

public class TextRenderer {
}
