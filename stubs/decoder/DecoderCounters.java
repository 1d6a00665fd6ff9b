// Stand-in for androidx.media3.exoplayer.DecoderCounters under a renamed package (same as the obfuscated f2.c_2).
package decoder;

public class DecoderCounters extends f2.c_2 {
}
