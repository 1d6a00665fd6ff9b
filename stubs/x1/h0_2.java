// Stand-in for androidx.media3.common.PlaybackParameters (obfuscated x1.h0_2).
package x1;

public class h0_2 {
}
