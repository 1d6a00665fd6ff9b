// Stand-in for androidx.media3.common.Player.Commands (obfuscated x1.j0_2).
package x1;

public class j0_2 {
}
