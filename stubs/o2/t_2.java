// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecSelector (obfuscated o2.t_2): h = DEFAULT.
package o2;

public class t_2 {
    public static final t_2 h = new t_2();
}
