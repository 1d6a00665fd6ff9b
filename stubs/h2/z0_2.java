// Stand-in for androidx.media3.exoplayer.audio.TeeAudioProcessor.AudioBufferSink (obfuscated h2.z0_2); both callbacks are optional.
package h2;

import java.nio.ByteBuffer;

public interface z0_2 {
    default void flush(int sampleRateHz, int channelCount, int encoding) {}

    default void handleBuffer(ByteBuffer buffer) {}
}
