// Stand-in for a media3 interface under the name audio.AudioSinkCallbacks (library internals reached only from merged classes; type only so far, members still to add).
package audio;

public interface AudioSinkCallbacks {
}
