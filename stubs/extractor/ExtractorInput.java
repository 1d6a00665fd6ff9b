// Stand-in for androidx.media3.extractor.ExtractorInput under a renamed package.
package extractor;

public interface ExtractorInput extends app.media.container.ExtractorInput {
}
