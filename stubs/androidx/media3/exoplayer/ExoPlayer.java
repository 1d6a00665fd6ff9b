// Stand-in for androidx.media3.exoplayer.ExoPlayer: the player interface under its real names (f2.e0_2 implements it).
package androidx.media3.exoplayer;

import java.util.List;

public interface ExoPlayer extends androidx.media3.common.Player {
}
