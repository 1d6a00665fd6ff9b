// Stand-in for androidx.media3.extractor.DefaultExtractorsFactory under a renamed package: of the stock container extractors it gives only a WAV header reader.
package extractor;

public class ExtractorHolder implements ExtractorsFactory {
    @Override
    public Extractor[] createExtractors() {
        return new Extractor[] {new WavHeaderExtractor()};
    }
}
