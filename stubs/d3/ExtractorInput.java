// Stand-in for androidx.media3.extractor.ExtractorInput.
package d3;

public interface ExtractorInput extends extractor.ExtractorInput, x1.DataReader {
}
