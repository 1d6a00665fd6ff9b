// Stand-in for androidx.media3.exoplayer.audio.DefaultAudioSink (obfuscated h2.r0_2); nothing is played.
package h2;

public class r0_2 {
    public final Object processorChain;

    public r0_2(o0 builder) {
        this.processorChain = builder.c;
    }
}
