/*
 * Decoder exception subtype for cue parsing, with message-only and message-plus-cause
 * constructors.
 */
package app.media.extractor;

import decoder.DecoderException;

public final class CueParseException extends DecoderException {
    public CueParseException(String str) {
        super(str);
    }

    public CueParseException(String str, Throwable cause) {
        super(str, cause);
    }
}
