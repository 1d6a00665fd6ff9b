// Stand-in for androidx.media3.exoplayer.audio.AudioSink under a renamed package; nothing calls its members.
package audio;

public interface AudioSink {
}
