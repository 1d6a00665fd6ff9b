// Stand-in for androidx.media3.extractor.Extractor; the other names' methods pass to the d3-typed ones.
package d3;

import java.io.IOException;

public interface Extractor extends extractor.Extractor {
    boolean sniff(ExtractorInput input) throws IOException;

    void init(ExtractorOutput output);

    int read(ExtractorInput input, PositionHolder seekPosition) throws IOException;

    @Override
    default boolean sniff(extractor.ExtractorInput input) throws IOException {
        return sniff((ExtractorInput) input);
    }

    @Override
    default void init(extractor.ExtractorOutput output) {
        init((ExtractorOutput) output);
    }

    @Override
    default int read(extractor.ExtractorInput input, extractor.PositionHolder seekPosition) throws IOException {
        return read((ExtractorInput) input, (PositionHolder) seekPosition);
    }
}
