// Stand-in for androidx.media3.common.MediaItem.RequestMetadata (obfuscated x1.u_2): d = EMPTY.
package x1;

public class u_2 {
    public static final u_2 d = new u_2();
}
