// Stand-in for androidx.media3.common.MediaMetadata (obfuscated x1.b0_2): J = EMPTY.
package x1;

public class b0_2 {
    public static final b0_2 J = new b0_2();
}
