// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl.ComponentListener (obfuscated f2.z_2): b = the player.
package f2;

public class z_2 {
    public final e0_2 b;

    public z_2(e0_2 player) {
        this.b = player;
    }
}
