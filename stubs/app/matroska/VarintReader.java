// Stand-in for media3's Matroska VarintReader: reads one EBML variable-length integer; lastLength = its byte count.
package app.matroska;

import app.extractor.ElementInput;
import java.io.IOException;

public final class VarintReader {
    private final byte[] scratch = new byte[8];
    public int lastLength;

    public long readUnsignedVarint(ElementInput input, boolean allowEndOfInput, boolean removeLengthMask, int maxLength) throws IOException {
        if (!input.readFully(scratch, 0, 1, allowEndOfInput)) return -1;
        int first = scratch[0] & 0xFF, length = 0;
        while (length < 8 && (first & (0x80 >> length)) == 0) length++;
        if (length == 8) throw new IllegalStateException("No valid varint length mask found");
        lastLength = ++length;
        if (length > maxLength) return -4;
        if (length > 1) input.readFully(scratch, 1, length - 1);
        long value = removeLengthMask ? first & ~(0x80 >> (length - 1)) : first;
        for (int i = 1; i < length; i++) value = (value << 8) | (scratch[i] & 0xFF);
        return value;
    }
}
