// Stand-in for androidx.media3.exoplayer.audio.DefaultAudioSink (obfuscated h2.r0_2): hands PCM to the app's audio
// processors (configure and flush on a new format, then queueInput; each is given the input, as the app's processors
// pass it through unchanged); nothing is played.
package h2;

import java.nio.ByteBuffer;

public class r0_2 {
    public final Object processorChain;

    public r0_2(o0 builder) {
        this.processorChain = builder.c;
    }

    public void configure(androidx.media3.common.Format format) {
        y1.l_2.AudioFormat audioFormat = new y1.l_2.AudioFormat(format.sampleRate, format.channelCount, format.pcmEncoding);
        for (y1.l_2 processor : processors()) processor.configure(audioFormat);
        for (y1.l_2 processor : processors()) processor.flush();
    }

    public boolean handleBuffer(ByteBuffer buffer, long presentationTimeUs) {
        for (y1.l_2 processor : processors()) processor.queueInput(buffer.duplicate());
        buffer.position(buffer.limit());
        return true;
    }

    private y1.l_2[] processors() {
        y1.l_2[] chain = processorChain instanceof android.support.v4.media.session.y_2
                ? ((android.support.v4.media.session.y_2) processorChain).audioProcessors : null;
        return chain == null ? new y1.l_2[0] : chain;
    }
}
