// Stand-in for androidx.media3.decoder.DecoderException under a renamed package.
package decoder;

public class DecoderException extends Exception {
    public DecoderException(String message) {
        super(message);
    }

    public DecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
