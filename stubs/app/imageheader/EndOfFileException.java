// Stand-in for Glide's DefaultImageHeaderParser.Reader.EndOfFileException (copy named app.imageheader).
package app.imageheader;

import java.io.IOException;

public class EndOfFileException extends IOException {
    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
