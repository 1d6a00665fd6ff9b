// Stand-in for androidx.media3.common.audio.AudioProcessor (obfuscated y1.l_2): configure, flush and queueInput, as the
// audio sink calls them for PCM; a processor that does nothing passes its input through.
package y1;

import java.nio.ByteBuffer;

public interface l_2 {
    default AudioFormat configure(AudioFormat input) {
        return input;
    }

    default void flush() {
    }

    default void queueInput(ByteBuffer input) {
    }

    final class AudioFormat {
        public final int sampleRate;
        public final int channelCount;
        public final int encoding;

        public AudioFormat(int sampleRate, int channelCount, int encoding) {
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;
            this.encoding = encoding;
        }
    }
}
