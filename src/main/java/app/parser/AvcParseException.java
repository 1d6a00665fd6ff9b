package app.parser;

/** Malformed H.264 decoder configuration (avcC). */
public class AvcParseException extends Exception {
    public AvcParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
