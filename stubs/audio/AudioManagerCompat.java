// Stand-in for a media3 class under the name audio.AudioManagerCompat (library internals reached only from merged classes; type only so far, members still to add).
package audio;

public class AudioManagerCompat {
}
