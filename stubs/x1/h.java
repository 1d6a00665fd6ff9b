// Stand-in for androidx.media3.common.DataReader (obfuscated x1.h): reads bytes from a source.
package x1;

import java.io.IOException;

public interface h {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
