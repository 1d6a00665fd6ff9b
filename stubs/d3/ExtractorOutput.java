// Stand-in for androidx.media3.extractor.ExtractorOutput.
package d3;

public interface ExtractorOutput extends extractor.ExtractorOutput {
}
