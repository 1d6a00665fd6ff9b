// Stand-in for androidx.media3.exoplayer.audio.TeeAudioProcessor.AudioBufferSink (obfuscated h2.z0_2).
package h2;

import java.nio.ByteBuffer;

public interface z0_2 {
    void flush(int sampleRateHz, int channelCount, int encoding);

    void handleBuffer(ByteBuffer buffer);
}
