// Stand-in for a media3 class under the name renderer.MediaCodecAudioRenderer (library internals reached only from merged classes; type only so far, members still to add).
package renderer;

public class MediaCodecAudioRenderer {
}
