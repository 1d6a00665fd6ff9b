// Stand-in for androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig under a renamed name.
package audio;

public class AudioTrackConfig {
    public int encoding;
    public int sampleRate;
    public int channelConfig;
    public int bufferSize;
}
