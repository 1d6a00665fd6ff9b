// Stand-in for androidx.media3.extractor.TrackOutput under a renamed package; the most specific track output name (returned by ExtractorOutput.track/createOutput).
package extractor;

public interface ResolveRunnable extends d3.m0_2 {
}
