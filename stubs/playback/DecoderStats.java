// Stand-in for androidx.media3.exoplayer.DecoderCounters under a renamed name (analytics events).
package playback;

public class DecoderStats extends decoder.DecoderCounters {
}
