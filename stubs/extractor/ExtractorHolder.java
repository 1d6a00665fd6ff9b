// Stand-in for androidx.media3.extractor.DefaultExtractorsFactory under a renamed package: of the stock container
// extractors it gives header readers for WAV, MP4, MP3 and ADTS.
package extractor;

public class ExtractorHolder implements ExtractorsFactory {
    @Override
    public Extractor[] createExtractors() {
        return new Extractor[] {new WavHeaderExtractor(), new Mp4HeaderExtractor(), new Mp3HeaderExtractor(), new AdtsHeaderExtractor()};
    }
}
