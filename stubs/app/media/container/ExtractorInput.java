// Stand-in for androidx.media3.extractor.ExtractorInput under a renamed package; d3.s_2 is the most specific name and d3.DefaultExtractorInput implements them all.
package app.media.container;

import java.io.IOException;

public interface ExtractorInput extends x1.h {
    int peek(byte[] target, int offset, int length) throws IOException;

    void resetPeekPosition();

    long getPosition();

    long getLength();

    default boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        for (int done = 0, n; done < length; done += n) {
            if ((n = peek(target, offset + done, length - done)) == -1) {
                if (allowEndOfInput && done == 0) return false;
                throw new java.io.EOFException();
            }
        }
        return true;
    }

    default boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        int done = 0;
        while (done < length) {
            int n = read(target, offset + done, length - done);
            if (n == -1) {
                if (allowEndOfInput && done == 0) return false;
                throw new java.io.EOFException();
            }
            done += n;
        }
        return true;
    }
}
