// Stand-in for Glide's DefaultImageHeaderParser.Reader (copy named app.imageheader.ImageReader).
package app.imageheader;

import java.io.IOException;

public interface ImageReader {
    int readUnsignedShort() throws IOException;

    short readByte() throws IOException;

    int readFully(byte[] buffer, int length) throws IOException;

    long skip(long count) throws IOException;
}
