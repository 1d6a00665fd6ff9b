// Stand-in for a media3 class under the name sink.AudioOutput (library internals reached only from merged classes; type only so far, members still to add).
package sink;

public class AudioOutput {
}
