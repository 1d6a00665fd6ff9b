// Stand-in for a media3 class under the name playback.DecoderStats (library internals reached only from merged classes; type only so far, members still to add).
package playback;

public class DecoderStats {
}
