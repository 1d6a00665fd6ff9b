// Stand-in for androidx.media3.extractor.ExtractorInput under a renamed package; d3.s_2 is the most specific name and d3.DefaultExtractorInput implements them all.
package app.media.container;

import java.io.IOException;

public interface ExtractorInput extends x1.h {
    int peek(byte[] target, int offset, int length) throws IOException;

    void resetPeekPosition();

    long getPosition();

    long getLength();
}
