// Stand-in for androidx.media3.exoplayer.audio.TeeAudioProcessor (obfuscated h2.a1_2): holds the buffer sink; nothing is decoded.
package h2;

public class a1_2 implements y1.l_2 {
    public final z0_2 a;

    public a1_2(z0_2 sink) {
        this.a = sink;
    }
}
