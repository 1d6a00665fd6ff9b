// Stand-in for androidx.media3.common.Player (obfuscated x1.n0_2).
package x1;

public interface n0_2 extends app.media.player.TimelineHolder {
    int g();
}
