// Stand-in for androidx.media3.extractor.PositionHolder under a renamed package.
package extractor;

public interface PositionHolder extends app.media.container.SeekPosition {
}
