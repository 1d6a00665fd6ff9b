// Stand-in for androidx.media3.common.ParserException (copy named app.mediabase.ParseFailure).
package app.mediabase;

import java.io.IOException;

public class ParseFailure extends IOException {
    public final boolean contentIsMalformed;

    public ParseFailure(String message, Throwable cause, boolean contentIsMalformed) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
    }

    public static ParseFailure malformed(String message, Throwable cause) {
        return new ParseFailure(message, cause, true);
    }
}
