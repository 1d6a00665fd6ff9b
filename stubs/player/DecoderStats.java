// Stand-in for androidx.media3.exoplayer.DecoderCounters (the player's video counters) under a renamed name.
package player;

public class DecoderStats extends decoder.DecoderCounters {
}
