// Stand-in for androidx.media3.extractor.ExtractorsFactory under a renamed package.
package extract;

public interface ContainerExtractorFactory extends d3.u_2 {
    ContainerExtractor[] createExtractors();

    @Override
    default d3.r_2[] c() {
        return createExtractors();
    }
}
