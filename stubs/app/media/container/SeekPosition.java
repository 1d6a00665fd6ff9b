// Stand-in for androidx.media3.extractor.PositionHolder under a renamed package; d3.d0_2 is the concrete holder.
package app.media.container;

public interface SeekPosition {
}
