// Stand-in for androidx.media3.extractor.Extractor under a renamed package; its d3.r_2 methods pass to the typed ones.
package app.media.container;

import java.io.IOException;

public interface StreamExtractor extends extract.ContainerExtractor {
    boolean sniff(ExtractorInput input) throws IOException;

    void init(ExtractorOutput output);

    int read(ExtractorInput input, SeekPosition seekPosition) throws IOException;

    @Override
    default boolean sniff(d3.s_2 input) throws IOException {
        return sniff((ExtractorInput) input);
    }

    @Override
    default void init(d3.t_2 output) {
        init((ExtractorOutput) output);
    }

    @Override
    default int read(d3.s_2 input, d3.d0_2 seekPosition) throws IOException {
        return read((ExtractorInput) input, (SeekPosition) seekPosition);
    }
}
