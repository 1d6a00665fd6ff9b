// Stand-in for androidx.media3.extractor.Extractor (obfuscated d3.r_2).
package d3;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public interface r_2 {
    int RESULT_CONTINUE = 0;
    int RESULT_SEEK = 1;
    int RESULT_END_OF_INPUT = -1;

    boolean sniff(s_2 input) throws IOException;

    void init(t_2 output);

    int read(s_2 input, d0_2 seekPosition) throws IOException;

    void seek(long position, long timeUs);

    void release();

    default List getSniffFailureDetails() {
        return Collections.emptyList();
    }

    default r_2 getUnderlyingImplementation() {
        return this;
    }
}
