// Stand-in for androidx.media3.common.MediaItem.LiveConfiguration.Builder (obfuscated j2.u_2): a = targetOffsetMs.
package j2;

public class u_2 {
    public long a = -9223372036854775807L;
}
