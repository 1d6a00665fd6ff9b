/*
 * Prices the encoding of a text as a chain of QR segments. Each node links to its previous node
 * and stores in bitLength the running total for all characters up to and including its own.
 */
package segments;

import app.service.SegmentData;
import charsets.CharsetTable;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;

public final
class SegmentCost {
    public final int offset;
    public final int eci;
    public final int numChars;
    public final Mode mode;
    public final SegmentCost previous;
    public final int bitLength;

    public SegmentCost(SegmentData text, Mode mode,
                int offset, int eci, int numChars,
                SegmentCost previous, Version version) {
        this.mode = mode;
        this.offset = offset;
        // Only BYTE nodes pick a charset. Other modes inherit the previous node's eci, so they
        // never count as an ECI change.
        this.eci = mode != Mode.BYTE && previous != null ? previous.eci : eci;
        this.numChars = numChars;
        this.previous = previous;
        int eciChanged = mode == Mode.BYTE && previous == null && this.eci != 0
                || previous != null && this.eci != previous.eci ? 1 : 0;
        int bitLength = (previous != null ? previous.bitLength : 0);
        // A new header of 4 mode bits plus the version's count bits is paid at the chain start, on
        // a mode change or on an ECI change. For example, a first NUMERIC node of 3 digits with a
        // 10-bit count gives 4+10+10 = 24.
        if (previous == null || mode != previous.mode || eciChanged != 0) {
            bitLength += 4 + mode.getCharacterCountBits(version);
        }
        switch (mode) {
            case BYTE -> {
                CharsetTable charsets = (CharsetTable) text.encoderSet;
                bitLength += ((String) text.text).substring(offset, numChars + offset)
                        .getBytes(charsets.encoders[eci].charset()).length * 8;
                if (eciChanged != 0) {
                    // The 12-bit ECI designator is added only for BYTE nodes that switch charset
                    // or that start the chain with a non-zero eci.
                    bitLength += 12;
                }
            }
            case ALPHANUMERIC ->
                    bitLength += numChars != 1 ? 11 : 6;
            case NUMERIC ->
                    bitLength += numChars == 1 ? 4 : (numChars == 2 ? 7 : 10);
            case KANJI ->
                    bitLength += 13;
        }
        this.bitLength = bitLength;
    }
}
