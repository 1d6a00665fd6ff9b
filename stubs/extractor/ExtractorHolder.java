// Stand-in for androidx.media3.extractor.DefaultExtractorsFactory under a renamed package: the stock container extractors are not part of this build, so it gives none.
package extractor;

public class ExtractorHolder implements ExtractorsFactory {
    @Override
    public Extractor[] createExtractors() {
        return new Extractor[0];
    }
}
