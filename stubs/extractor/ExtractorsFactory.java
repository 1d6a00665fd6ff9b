// Stand-in for androidx.media3.extractor.ExtractorsFactory under a renamed package.
package extractor;

public interface ExtractorsFactory extends extract.ContainerExtractorFactory {
    @Override
    Extractor[] createExtractors();
}
