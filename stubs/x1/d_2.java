// Stand-in for androidx.media3.common.AudioAttributes (obfuscated x1.d_2).
package x1;

public class d_2 {
}
