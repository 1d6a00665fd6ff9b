// Stand-in for androidx.media3.exoplayer.source.SequenceableLoader under a renamed name.
package source;

public interface SequenceLoader {
}
