// Stand-in for androidx.media3.extractor.PositionHolder.
package d3;

public interface PositionHolder extends extractor.PositionHolder {
}
