// Stand-in for androidx.media3.common.Player (obfuscated x1.n0_2): g = playbackState, G = isPlaying, X = currentPosition, E = totalBufferedDuration.
package x1;

public interface n0_2 extends app.media.player.TimelineHolder {
    int g();

    boolean G();

    long X();

    long E();
}
