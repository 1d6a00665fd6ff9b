// Stand-in for androidx.media3.extractor.ExtractorInput as media3's Matroska reader sees it: readFully and skipFully.
package app.extractor;

import java.io.IOException;

public interface ElementInput extends d3.ExtractorInput {
    default void readFully(byte[] target, int offset, int length) throws IOException {
        readFully(target, offset, length, false);
    }

    /**
     * Skipping here reads and discards the bytes, in chunks of at most 4096.
     */
    default void skipFully(int length) throws IOException {
        byte[] skip = new byte[Math.min(Math.max(length, 1), 4096)];
        while (length > 0) {
            int n = Math.min(length, skip.length);
            readFully(skip, 0, n, false);
            length -= n;
        }
    }
}
