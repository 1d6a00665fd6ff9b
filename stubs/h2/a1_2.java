// Stand-in for androidx.media3.exoplayer.audio.TeeAudioProcessor (obfuscated h2.a1_2): hands its sink the configured
// format on flush and each PCM buffer it is given; the PCM itself passes on unchanged.
package h2;

import java.nio.ByteBuffer;

public class a1_2 implements y1.l_2 {
    public final z0_2 a;
    private AudioFormat format;

    public a1_2(z0_2 sink) {
        this.a = sink;
    }

    @Override
    public AudioFormat configure(AudioFormat input) {
        format = input;
        return input;
    }

    @Override
    public void flush() {
        if (format != null) a.flush(format.sampleRate, format.channelCount, format.encoding);
    }

    @Override
    public void queueInput(ByteBuffer input) {
        a.handleBuffer(input.asReadOnlyBuffer());
        input.position(input.limit());
    }
}
