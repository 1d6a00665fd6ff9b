// Stand-in for androidx.media3.common.ParserException under a renamed name: message, cause, malformed flag and data type.
package core;

import java.io.IOException;

public class AvcParseException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public AvcParseException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }
}
