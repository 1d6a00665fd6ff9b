// Stand-in for androidx.media3.extractor.ExtractorOutput under a renamed package.
package extractor;

public interface ExtractorOutput extends app.media.container.ExtractorOutput {
}
