// Stand-in for androidx.media3.common.Player.PositionInfo (obfuscated x1.m0_2).
package x1;

public class m0_2 {
}
