// Stand-in for androidx.media3.common.audio.AudioProcessor (obfuscated y1.l_2); nothing calls its members.
package y1;

public interface l_2 {
}
